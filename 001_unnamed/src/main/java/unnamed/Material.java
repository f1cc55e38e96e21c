/*
 * Holds one Quaternion, position, and two Vectors, ambient and diffuse. The constructor obtains
 * them from pool helpers, and reset clears them in place. equals, hashCode and toString each
 * combine the three in that same order. equalsFields, equalsFieldsAlt, hashFields, hashFieldsAlt,
 * describe and describeAlt repeat those results without the Errors.wrap exception wrapping.
 */
package unnamed;

public class Material {

    static final int ALT_KIND_ID = 40;

    static final int KIND_ID = 1004;

    static int instanceCount = 0;

    public Quaternion position = null;

    public Vector ambient = null;

    public Vector diffuse = null;

    public Material() {
        this.position = OfferRecord.acquirePooled(-2092466163);
        this.ambient = PoolRegistry.borrowNode(1510366248);
        // diffuse is requested with three 1.0 components, while position and ambient come from
        // helpers that take no component values.
        this.diffuse = PlayerList.obtainVector(1.0F, 1.0F, 1.0F,
                1791273239);
    }

    /**
     * Runs reset with a fixed argument.
     */
    public void resetDefault() {
        this.reset(805917751);
    }

    /**
     * guard is not read. The fields keep referring to the same component objects after reset.
     */
    public void reset(int guard) {
        try {
            this.position.recycle(263144995);
            Vector.resetFields(this.ambient, -1845540931);
            Vector.resetFields(this.diffuse, -2032090266);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qi.ap()");
        }
    }

    /**
     * Equal when other is a Material whose position is equal by equals and whose ambient and
     * diffuse match by Vector.sameAs. The checks run in that order and stop at the first mismatch,
     * and any RuntimeException is rethrown through Errors.wrap.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (this == other) {
            return true;
        } else {
            try {
                if (!(other instanceof Material)) {
                    return false;
                } else {
                    Material material = (Material) other;
                    return this.position.equals(material.position) && this.ambient.sameAs(material.ambient, 750979643) && this.diffuse.sameAs(material.diffuse, 557219332);
                }
            } catch (RuntimeException e) {
                throw Errors.wrap(e, "qi.equals()");
            }
        }
    }

    /**
     * Combines the components with the usual 31 multiplier in position, ambient, diffuse order.
     * For component hashes 2, 3 and 5 it gives ((31+2)*31 + 3)*31 + 5 = 31811.
     */
    public int hashCode() {
        try {
            int result = 1;
            result = result * 31 + this.position.hashCode();
            result = result * 31 + this.ambient.hashCode();
            result = result * 31 + this.diffuse.hashCode();
            return result;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qi.hashCode()");
        }
    }

    /**
     * Puts the three components between brackets, separated by bars, as in [p|a|d].
     */
    public String toString() {
        try {
            return "[" + this.position.toString() + "|" + this.ambient.toString() + "|" + this.diffuse.toString() + "]";
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "qi.toString()");
        }
    }

    public String describe() {
        return "[" + this.position.toString() + "|" + this.ambient.toString() + "|" + this.diffuse.toString() + "]";
    }

    /**
     * Same test as equals, but without the exception wrapping.
     */
    public boolean equalsFields(Object other) {
        if (other == null) {
            return false;
        }

        if (this == other) {
            return true;
        }

        if (!(other instanceof Material)) {
            return false;
        }

        Material material = (Material) other;
        return this.position.equals(material.position) && this.ambient.sameAs(material.ambient, 1584188337) && this.diffuse.sameAs(material.diffuse, 2004775616);
    }

    public boolean equalsFieldsAlt(Object other) {
        if (other == null) {
            return false;
        }

        if (this == other) {
            return true;
        }

        if (!(other instanceof Material)) {
            return false;
        }

        Material material = (Material) other;
        return this.position.equals(material.position) && this.ambient.sameAs(material.ambient, 569306953) && this.diffuse.sameAs(material.diffuse, 492397462);
    }

    /**
     * Starting from position.hashCode() + 31 gives the same value as hashCode, since 1*31 + p
     * equals p + 31.
     */
    public int hashFields() {
        int result = position.hashCode();
        result = result + 31;
        result = result * 31 + ambient.hashCode();
        result = result * 31 + diffuse.hashCode();
        return result;
    }

    public int hashFieldsAlt() {
        int result = position.hashCode();
        result = result + 31;
        result = result * 31 + ambient.hashCode();
        result = result * 31 + diffuse.hashCode();
        return result;
    }

    /**
     * Builds the same bracketed string as toString, using a StringBuilder.
     */
    public String describeAlt() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(position.toString());
        sb.append("|");
        sb.append(ambient.toString());
        sb.append("|");
        sb.append(diffuse.toString());
        sb.append("]");
        return sb.toString();
    }
}
