package unnamed;

/**
 * The login panel the client holds (client.loginPanel); the login flow asks it whether it is open
 * before showing screen 9.
 */
public interface LoginPanel {
	boolean isOpen(byte guard);
}
