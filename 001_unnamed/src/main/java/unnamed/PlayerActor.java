/*
 * Holds a chat player record whose position is stored only in multiplied form: setters multiply
 * the new x by 1241614871 and y by -1995466197, and readers multiply x by -654684761 before
 * returning it. getX, getWorld and isMoving all read that one x field, so any setter changes all
 * three results.
 */
package unnamed;

import net.runelite.api.ChatPlayer;

public class PlayerActor extends Entry implements ChatPlayer {
    /** Chat rank: FriendList and FriendsChatList write it times 633256399, read times -727339729. */
    public int flags;
    public int x = -1241614871;
    public int y;



    public void setPosition(int newX, int newY) {
        this.x = newX * 1241614871;
        this.y = newY * -1995466197;
    }
    public int getX(int unused) {
        int value;
        try {
            value = this.x * -654684761;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "sl.bd()");
        }

        return value;
    }

    public void setPositionScaled(int newX, int newY) {
        this.x = newX * 1241614871;
        this.y = newY * -1995466197;
    }

    public void setPositionAlt(int newX, int newY) {
        this.x = newX * 1241614871;
        this.y = newY * -1995466197;
    }
    /**
     * Returns true only when the read x is positive, and in that case throws IllegalStateException
     * unless check equals 446402877; a zero or negative x returns false whatever check is.
     */
    public boolean isMoving(int check) {
        boolean moving = false;

        try {
            if (this.x * -654684761 > 0) {
                if (check != 446402877) {
                    throw new IllegalStateException();
                }
                moving = true;
            } else {
                moving = false;
            }
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "sl.bs()");
        }

        return moving;
    }

    public void setPositionChecked(int newX, int newY, int unused) {
        try {
            this.x = newX * 1241614871;
            this.y = newY * -1995466197;
        } catch (RuntimeException e) {
            throw Errors.wrap(e, "sl.bt()");
        }
    }

    @Override
    public int getWorld() {
        return this.x * -654684761;
    }

    public int getFlags() {
        return this.flags * -727339729;
    }

}
