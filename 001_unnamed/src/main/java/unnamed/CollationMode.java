package unnamed;

/**
 * The client's language, as far as text sorting and chat prefixes depend on it. DEFAULT_MODE is
 * English; under ACCENT_MODE 'ñ' sorts as a letter of its own after 'n'; under REVERSED strings
 * are compared from their last character towards the first. KeyMap.current holds the language in
 * use.
 */
public enum CollationMode
{
	DEFAULT_MODE,
	ACCENT_MODE,
	REVERSED;
}
