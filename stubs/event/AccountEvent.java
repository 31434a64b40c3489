// Stand-in for the map SDK's account-changed event (sign-in host, not rebuilt): posted on EventBus when the account changes.
package event;

public class AccountEvent {
}
