/*
 * Holds one health bar update as a LinkedNode: cycle, health ratio, health and cycle offset. The
 * constructor and three setters store the same four values, each multiplied by a fixed constant,
 * and getHealth and getHealthRatio multiply by other constants to read them back. setup sets
 * LookupBatch state 7, then hands three strings to LoginResponseText.setMessage.
 */
package unnamed;

import net.runelite.rs.api.RSHealthBarUpdate;

public class HealthBarUpdate extends LinkedNode implements RSHealthBarUpdate {

    static final String SESSION_ID_KEY = "JX_SESSION_ID";
    int healthRatio;
    int cycle;
    int health;
    int cycleOffset;

    HealthBarUpdate(int cycle, int healthRatio, int health, int cycleOffset) {
        this.cycle = cycle * 58585697;
        this.healthRatio = healthRatio * -781918653;
        this.health = health * 1696720001;
        this.cycleOffset = cycleOffset * -2117291991;
    }


    static void setup(String name, String group, String file, int flag) {
        try {
            LookupBatch.setState(7, -1054258097);
            LoginResponseText.setMessage(name, group, file, -1987229058);
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cz.r(" + ')');
        }
    }

    /**
     * Performs the same stores as the constructor; flag is unused, and failures are rethrown
     * through Errors.wrap.
     */
    void updateFields(int cycle, int healthRatio, int health, int cycleOffset, byte flag) {
        int encodedCycle = cycle * 58585697;
        try {
            this.cycle = encodedCycle;
            this.healthRatio = healthRatio * -781918653;
            this.health = health * 1696720001;
            this.cycleOffset = cycleOffset * -2117291991;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "cz.f(" + ')');
        }
    }


    @Override
    public int getHealth() {
        return this.health * 481450881;
    }

    @Override
    public int getHealthRatio() {
        return this.healthRatio * -1905009045;
    }

    void resetFields(int cycle, int healthRatio, int health, int cycleOffset) {
        this.cycle = cycle * 58585697;
        this.healthRatio = healthRatio * -781918653;
        this.health = health * 1696720001;
        this.cycleOffset = cycleOffset * -2117291991;
    }

    void setFields(int cycle, int healthRatio, int health, int cycleOffset) {
        this.cycle = cycle * 58585697;
        this.healthRatio = healthRatio * -781918653;
        this.health = health * 1696720001;
        this.cycleOffset = cycleOffset * -2117291991;
    }
}
