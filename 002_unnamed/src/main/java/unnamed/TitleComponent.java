package unnamed;

/**
 * Type the title screen loader (TitleScreenLoader) is marked with. TitleScreenLoader holds only
 * static loading code, so the type declares no members.
 */
public interface TitleComponent {
}
