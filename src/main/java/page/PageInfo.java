package page;

/**
 * What the assistant knows of the page it serves.
 */
public class PageInfo {
}
