package unnamed;

/**
 * State of the title and login screen: the loading bar, the login box position and step, the
 * response lines, the typed credentials and options, the title sprites and the world-select
 * list. Encoded ints keep their callers' multipliers (xPadding read times -1185580279, loginBoxX
 * times 1865803391, loginIndex times 830758527, loadingPercent times 591114349,
 * currentLoginField times 465493979, messageType times 2070143889, footerMode times 1374593207,
 * hoverSlot times -995626195, scrollRow times -1797889597, pageCount times 1497941413,
 * activeDigit times -312548173).
 */
public class Camera
{
	static boolean titleLoaded;
	static boolean screenReady;
	static boolean fadeDone;
	static boolean overlayOpen;
	static boolean active;
	static int mode;

	static int loadingPercent;
	static String loadingStatus = "";

	static int xPadding;
	static int loginBoxX;
	static int loginIndex;
	static int currentLoginField;
	static int messageType;
	static int footerMode;
	static int hoverSlot;
	static int scrollRow;
	static int pageCount;
	static int activeDigit;
	static int worldIndex;

	static String loginTitle = "";
	static String response1 = "";
	static String response2 = "";
	static String response3 = "";
	static String loginResponse1 = "";
	static String loginResponse2 = "";
	static String loginResponse3 = "";
	static String statusMessage = "";
	static String username = "";
	static String password = "";
	static String localUsername;
	static String inputText = "";
	static String pendingText;
	static boolean rememberHovered;
	static boolean hideHovered;
	static boolean trustComputer;

	static String[] digits = new String[8];
	static String[] worldNames = new String[8];
	static String[] namesA;
	static String[] namesB;
	static String[] namesC;

	static Sprite titleBackground;
	static SpriteImage titleButton;
	static SpriteImage radioSprite0;
	static SpriteImage radioSprite2;
	static SpriteImage checkboxChecked;
	static SpriteImage checkboxUnchecked;
	static SpriteImage worldSelectButton;
	static SpriteImage[] runeSprites;
	static SpriteImage[] muteSprites;
}
