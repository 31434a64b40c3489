package page;

/**
 * The data of the host page the assistant serves.
 */
public class PageModel {
}
