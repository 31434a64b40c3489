package push;

/**
 * The push channel's settings, as handed to the config callback of {@code app.provider.CallbackHolder}.
 */
public class PushConfigInfo {
}
