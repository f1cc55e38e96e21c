/*
 * A position made of plane, x and y, built from separate values, a packed int or another instance.
 * Fields hold the values times fixed int constants, and every getter, comparison, hash and format
 * reads them back through a second multiplier, so raw fields must not be read or written directly.
 * The equals variants all compare the read plane, x and y, and hashing uses only those same three
 * values.
 */
package unnamed;

import net.runelite.rs.api.RSCoord;

public class WorldCoordinate implements RSCoord {

  public static final int RANGE = 1400;
  public int plane;
  public int x;
  public int y;

  /**
   * Copies the raw stored fields as they are, so the copy compares equal to the source.
   */
  public WorldCoordinate(WorldCoordinate packedIdx) {
    this.plane = packedIdx.plane * 1;
    this.x = packedIdx.x * 1;
    this.y = packedIdx.y * 1;
  }

  public boolean equalsLoose(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof WorldCoordinate)) {
      return false;
    } else {
      WorldCoordinate coord = (WorldCoordinate)other;
      return this.equalsCoordinate(coord, (byte)-10);
    }
  }

  /**
   * Bits 28 and up hold plane, bits 14 to 27 hold x and bits 0 to 13 hold y, with no masking, so x
   * and y must stay below 16384 for the parts to stay apart. For example, pack(1, 3200, 3200)
   * gives 268435456 + 52428800 + 3200 = 320867456.
   */
  static int pack(int plane, int x, int y) {
    return plane << 28 | x << 14 | y;
  }

  String formatWithSeparator(String separator) {
    return this.plane * 986815881 + separator + (this.x * 1503101631 >> 6) + separator + (this.y * -698726205 >> 6) + separator + (this.x * 1503101631 & 63) + separator + (this.y * -698726205 & 63);
  }

  public String toCommaString() {
    return this.formatCoordinates(",", (byte)-65);
  }

  public WorldCoordinate(int packed) {
    // A packed -1 sets only plane, to a fixed value, and leaves x and y at zero.
    if(packed == -1) {
      this.plane = -41543865;
    } else {
      // Plane takes two bits, and x and y take fourteen each; unpacking 320867456 gives plane 1, x
      // 3200 and y 3200.
      this.plane = 41543865 * (packed >> 28 & 3);
      this.x = 2002054463 * (packed >> 14 & 16383);
      this.y = (packed & 16383) * 960014315;
    }

  }

  public boolean equalsStrict(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof WorldCoordinate)) {
      return false;
    } else {
      WorldCoordinate coord = (WorldCoordinate)other;
      return this.equalsCoordinate(coord, (byte)-58);
    }
  }

  public WorldCoordinate(int plane, int x, int y) {
    this.plane = plane * 41543865;
    this.x = x * 2002054463;
    this.y = y * 960014315;
  }

  /**
   * Same test as equalsCoordinate, but without the guard or the wrapping, and it throws
   * NullPointerException for a null argument.
   */
  boolean sameCoordinates(WorldCoordinate other) {
    if(this.plane * 986815881 != other.plane * 986815881) {
      return false;
    } else if(this.x * 1503101631 != other.x * 1503101631) {
      return false;
    } else {
      return other.y * -698726205 == this.y * -698726205;
    }
  }

  @Override
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    }
    try {
      if(!(other instanceof WorldCoordinate)) {
        return false;
      } else {
        WorldCoordinate coord = (WorldCoordinate)other;
        return this.equalsCoordinate(coord, (byte)-96);
      }
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "ko.equals(" + ')');
    }
  }

  @Override
  public int getX() {
    return 1503101631 * this.x;
  }

  public boolean equalsChecked(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof WorldCoordinate)) {
      return false;
    } else {
      WorldCoordinate coord = (WorldCoordinate)other;
      return this.equalsCoordinate(coord, (byte)-7);
    }
  }

  boolean sameTile(WorldCoordinate other) {
    if(this.plane * 986815881 != other.plane * 986815881) {
      return false;
    } else if(this.x * 1503101631 != other.x * 1503101631) {
      return false;
    } else {
      return other.y * -698726205 == this.y * -698726205;
    }
  }

  @Override
  public int hashCode() {
    try {
      return this.hashWithSeed(-198351367);
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "ko.hashCode(" + ')');
    }
  }

  /**
   * A guard of 1 turns an x or y mismatch into a wrapped IllegalStateException; any other guard
   * returns false.
   */
  boolean equalsCoordinate(WorldCoordinate coord, byte guard) {
    try {
      if(this.plane * 986815881 != coord.plane * 986815881) {
        return false;
      } else if(this.x * 1503101631 != coord.x * 1503101631) {
        if(guard == 1) {
          throw new IllegalStateException();
        } else {
          return false;
        }
      } else if(coord.y * -698726205 != this.y * -698726205) {
        if(guard == 1) {
          throw new IllegalStateException();
        } else {
          return false;
        }
      } else {
        return true;
      }
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "ko.v(" + ')');
    }
  }

  @Override
  public int getPlane() {
    return plane * 986815881;
  }

  public String toSpacedString() {
    return this.formatCoordinates(",", (byte)-93);
  }

  /**
   * Gives plane, x/64, y/64, x mod 64 and y mod 64 for non-negative values; plane 0, x 3210, y
   * 3200 formats as 0,50,50,10,0.
   */
  String formatCoordinates(String separator, byte guard) {
    try {
      return this.plane * 986815881 + separator + (this.x * 1503101631 >> 6) + separator + (this.y * -698726205 >> 6) + separator + (this.x * 1503101631 & 63) + separator + (this.y * -698726205 & 63);
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "ko.s(" + ')');
    }
  }

  public int hashWithSeed(int seed) {
    try {
      return MapRegionUtil.packCoordinates(this.plane * 986815881, this.x * 1503101631, this.y * -698726205, -1776059935);
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "ko.f(" + ')');
    }
  }

  @Override
  public int getY() {
    return -698726205 * this.y;
  }

  public String toSeparatedString() {
    return this.formatCoordinates(",", (byte)-126);
  }

  @Override
  public String toString() {
    try {
      return this.formatCoordinates(",", (byte)-50);
    } catch (RuntimeException e) {
      throw Errors.wrap(e, "ko.toString(" + ')');
    }
  }

  public int computeHash() {
    return this.hashWithSeed(-1301128341);
  }

  public int hash() {
    return MapRegionUtil.packCoordinates(this.plane * 986815881, this.x * 1503101631, this.y * -698726205, -956804072);
  }
}
