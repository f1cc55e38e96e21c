/*
 * Wraps a SpriteData and name in a BaseToken and answers its queries from one stored level. Depth,
 * index, offset and length read level through the same multiplier, rank reads it through another,
 * and kind, flags, arity and priority are always 0.
 */
package unnamed;

public class SkillLevel extends BaseToken {

    final SpriteData	spriteData;
    int					level;

    public SkillLevel(
        SpriteData spriteData0,
        String name,
        int level0
    ) {
        super(spriteData0, name);
        spriteData = spriteData0;
        // level is kept scaled, so the getters multiply it rather than return it directly.
        level = level0 * -330467359;
    }

    /**
     * Reads no SkillLevel state; it returns the given Cache's age times a fixed factor.
     */
    public static int readAgeValue(
        Cache cache
    ) {
        return cache.age * -1923069265;
    }

    @Override
    public int getDepth() {
        return level * -1325069279;
    }

    @Override
    public int getIndex() {
        return level * -1325069279;
    }

    @Override
    public int getRank() {
        return level * 1262354767;
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public int getOffset(
        int offsetarg
    ) {
        try {
            return level * -1325069279;
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception, "il.aj("
                + ')');
        }
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public int getLength() {
        return level * -1325069279;
    }

    @Override
    public int getArity() {
        return 0;
    }

    @Override
    public int getPriority(
        int index
    ) {
        return 0;
    }

}
