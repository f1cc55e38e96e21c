package unnamed;

/**
 * Texts of the login screen (StartSongTask.drawStatusScreen), one group per screen mode. Plain
 * wording worked out from each name and where it is drawn.
 */
public class LoginText
{
	public static final String TEXT_LOADING = "Loading, please wait";
	public static final String TEXT_WELCOME = "Welcome";
	public static final String TEXT_NEW_USER = "New user";
	public static final String TEXT_EXISTING_USER = "Existing user";
	public static final String TEXT_USERNAME = "Username: ";
	public static final String TEXT_PASSWORD = "Password: ";
	public static final String TEXT_REMEMBER = "Remember username";
	public static final String TEXT_HIDE = "Hide username";
	public static final String TEXT_LOGIN = "Log in";
	public static final String TEXT_CONTINUE = "Continue";
	public static final String TEXT_CANCEL = "Cancel";
	public static final String TEXT_BACK = "Back";
	public static final String TEXT_OK = "Ok";
	public static final String TEXT_RETRY = "Try again";
	public static final String TEXT_PROCEED = "Proceed";
	public static final String TEXT_HELP_LINK = "Need help logging in?";
	public static final String TEXT_HELP_LINK_ALT = "Get help with this account";
	public static final String TEXT_SECOND_LINK = "More help";
	public static final String TEXT_WORLD = "World";
	public static final String TEXT_STATUS_SET = "Click to switch";
	public static final String TEXT_STATUS_UNSET = "World list unavailable";
	public static final String TEXT_STATUS_NONE = "Loading...";

	// Mode 3: a notice with two choices.
	public static final String TEXT_NOTICE_TITLE = "Notice";
	public static final String TEXT_NOTICE_LINE1 = "Your account needs attention.";
	public static final String TEXT_NOTICE_LINE2 = "Choose how to go on.";
	public static final String TEXT_ALT_OPTION = "Other options";

	// Mode 4: a one-time code, with the option to trust this device.
	public static final String TEXT_CODE_TITLE = "Authenticator";
	public static final String TEXT_CODE_LABEL = "Code: ";
	public static final String TEXT_OPTION_LINE1 = "Skip the code next";
	public static final String TEXT_OPTION_LINE2 = "time on this device:";

	// Mode 5: entering a value to recover the account.
	public static final String TEXT_ENTRY_TITLE = "Account recovery";
	public static final String TEXT_ENTRY_LABEL = "Email: ";
	public static final String TEXT_ENTRY_CONFIRM = "Recover";

	// Modes 7 and 32: a warning to confirm.
	public static final String TEXT_WARNING_LINE1 = "Warning";
	public static final String TEXT_WARNING_LINE2 = "This cannot be undone.";
	public static final String TEXT_WARNING_LINE3 = "Do you want to go on?";
	public static final String TEXT_WARNING_CONFIRM = "Confirm";

	// Mode 8: an alert to acknowledge.
	public static final String TEXT_ALERT_LINE1 = "Alert";
	public static final String TEXT_ALERT_LINE2 = "Please read this message";
	public static final String TEXT_ALERT_LINE3 = "before you go on.";
	public static final String TEXT_ALERT_CONFIRM = "Continue";

	// Mode 12: terms to accept or decline.
	public static final String TEXT_INFO_LINE1 = "Before you play, please read";
	public static final String TEXT_INFO_LINE2 = "and accept the terms of use";
	public static final String TEXT_INFO_LINE3 = "and the privacy policy";
	public static final String TEXT_INFO_LINE4 = "shown on the website.";
	public static final String TEXT_INFO_ACCEPT = "Accept";
	public static final String TEXT_INFO_DECLINE = "Decline";

	// Mode 13: a message with a back button.
	public static final String TEXT_MESSAGE_LINE1 = "Your session has ended.";
	public static final String TEXT_MESSAGE_LINE2 = "Please log in again.";

	// Mode 14: one of three notices, picked by type.
	public static final String TEXT_NOTICE_A_LINE1 = "This account is locked.";
	public static final String TEXT_NOTICE_A_LINE2 = "Visit the website";
	public static final String TEXT_NOTICE_A_LINE3 = "to unlock it.";
	public static final String TEXT_NOTICE_B_LINE1 = "This account is disabled.";
	public static final String TEXT_NOTICE_B_LINE2 = "Visit the website";
	public static final String TEXT_NOTICE_B_LINE3 = "for more details.";
	public static final String TEXT_NOTICE_C_LINE1 = "This account cannot log in";
	public static final String TEXT_NOTICE_C_LINE2 = "to this world.";
	public static final String TEXT_NOTICE_C_LINE3 = "Please pick another world.";
	public static final String TEXT_NOTICE_BUTTON = "Open website";
	public static final String TEXT_NOTICE_B_BUTTON = "Appeal";
}
