/*
 * A value object whose tag is stored multiplied by one constant and multiplied by another before
 * each comparison. equals, matches and the static equalsKey apply one rule: the other object must
 * be a Tagged, both payloads must be null or both non-null and equal, and the decoded tags must
 * match.
 */
package unnamed;

/**
 * Pairs an integer tag with an optional payload. Equality and hashCode look at both; the other
 * hash methods return the identity hash.
 */
public class Tagged {
    public final int tag;
    public Object payload;
    static final int MASK = 16777215;
    static final int SEED_B = 12;
    static final int SEED_A = 5;

    public Tagged(int tag) {
        this.tag = tag * -625937179;
    }

    public Tagged(int tag, Object payload) {
        this.tag = tag * -625937179;
        this.payload = payload;
    }

    /**
     * Static form of equals that takes the receiver as an argument. Example: tags 3 and 3 with
     * payloads null and null match; the same tags with payloads "a" and null do not, since only
     * one side is null.
     */
    public static boolean equalsKey(Tagged tagged, Object other) {
        if(tagged == null) {
            tagged.equals(other);
        }

        if(!(other instanceof Tagged)) {
            return false;
        } else {
            Object otherPayload = ((Tagged)other).payload;
            if(otherPayload == null && tagged.payload != null) {
                return false;
            } else if(tagged.payload == null && otherPayload != null) {
                return false;
            } else {
                // Both payloads are null or both non-null by this point, so checking otherPayload
                // for null covers both sides before equals is called.
                return ((Tagged)other).tag * -1154766611 == tagged.tag * -1154766611 && (otherPayload == null || otherPayload.equals(tagged.payload));
            }
        }
    }

    /**
     * Gives Object's identity hash, without the error wrapping. Tag and payload do not
     * affect it.
     */
    public int baseHashCode() {
        return super.hashCode();
    }

    public int objectHashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        try {
            if(!(other instanceof Tagged)) {
                return false;
            } else {
                Object otherPayload = ((Tagged)other).payload;
                if(otherPayload == null && this.payload != null) {
                    return false;
                } else if(this.payload == null && otherPayload != null) {
                    return false;
                } else {
                    return ((Tagged)other).tag * -1154766611 == this.tag * -1154766611 && (otherPayload == null || otherPayload.equals(this.payload));
                }
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "wv.equals()");
        }
    }

    /**
     * Same rule as equals, without wrapping RuntimeExceptions through Errors.wrap.
     */
    public boolean matches(Object other) {
        if(!(other instanceof Tagged)) {
            return false;
        } else {
            Object otherPayload = ((Tagged)other).payload;
            if(otherPayload == null && this.payload != null) {
                return false;
            } else if(this.payload == null && otherPayload != null) {
                return false;
            } else {
                return ((Tagged)other).tag * -1154766611 == this.tag * -1154766611 && (otherPayload == null || otherPayload.equals(this.payload));
            }
        }
    }

    @Override
    public int hashCode() {
        try {
            // Combines tag and payload, so equal instances get equal hashes.
            return 31 * this.tag + (this.payload == null ? 0 : this.payload.hashCode());
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "wv.hashCode()");
        }
    }
}
