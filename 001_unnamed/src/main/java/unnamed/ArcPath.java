/*
 * Moves a camera target along a circular arc through three points over a time span, and also
 * builds an outgoing message packet from prefixed text. The constructor fits a circle through the
 * start, middle and end points and keeps the center, the radius and the two end angles. Each X and
 * Y getter turns the progress from getProgress into an angle between those two and projects it
 * onto the circle. Each Z getter interpolates linearly between two stored values instead.
 * buildMessage and lookupEntry use no instance state.
 */
package unnamed;

public class ArcPath extends CameraTarget {
   public static final int SHAPE_TYPE = 7;
   public static final int MAX_STEPS = 61;
   double centerX = 0.0D;
   double centerY = 0.0D;
   double radius = 0.0D;
   double startAngle = 0.0D;
   double endAngle = 0.0D;
   /**
    * startValue and endValue hold each constructor argument multiplied by a constant, and the Z
    * getters multiply them again by other constants before interpolating.
    */
   int startValue;
   int endValue;

   /**
    * Builds a Kind15 packet in this order: a leading zero byte, the type byte, a style byte and an
    * effect byte taken from prefixes cut off the message, any custom bytes, the remaining text,
    * and for one type a target byte. Several branches throw IllegalStateException unless check is
    * -745180121.
    */
   public static PooledBuffer buildMessage(int type, String message, CollationMode mode, int target, int check) {
      String text = message;
      try {
         PooledBuffer packet = PacketFactory.createPacket(ClientPacketKind.Kind15, client.packetWriter.sessionKeys, (byte) -8);
         packet.payload.writeByte(0, (byte) 32);
         // sizeStart is the scaled position just after the leading zero byte; the last step
         // subtracts it from the same expression, so only bytes written after that zero count.
         int sizeStart = packet.payload.position * -1275301079;
         packet.payload.writeByte(type, (byte) 122);
         // Prefixes are matched on a lowercased copy but cut from the original message, so the
         // sent text keeps its case. The first prefix in the chain that matches wins, so a prefix
         // that begins with an earlier one is never reached.
         String lower = message.toLowerCase();
         int style = 0;
         byte[] customBytes = null;
         // the first prefix selects the style code
         if (lower.startsWith(Constants.primaryPrefix0)) {
            if (check != -745180121) {
               throw new IllegalStateException();
            }

            text = message.substring(Constants.primaryPrefix0.length());
            style = 0;
         } else if (lower.startsWith(Constants.primaryPrefix1)) {
            if (check != -745180121) {
               throw new IllegalStateException();
            }

            text = message.substring(Constants.primaryPrefix1.length());
            style = 1;
         } else if (lower.startsWith(Constants.primaryPrefix2)) {
            if (check != -745180121) {
               throw new IllegalStateException();
            }

            text = message.substring(Constants.primaryPrefix2.length());
            style = 2;
         } else if (lower.startsWith(Constants.primaryPrefix3)) {
            if (check != -745180121) {
               throw new IllegalStateException();
            }

            text = message.substring(Constants.primaryPrefix3.length());
            style = 3;
         } else if (lower.startsWith(Constants.primaryPrefix4)) {
            text = message.substring(Constants.primaryPrefix4.length());
            style = 4;
         } else if (lower.startsWith(Constants.primaryPrefix5)) {
            if (check != -745180121) {
               throw new IllegalStateException();
            }

            text = message.substring(Constants.primaryPrefix5.length());
            style = 5;
         } else if (lower.startsWith(Constants.primaryPrefix6)) {
            if (check != -745180121) {
               throw new IllegalStateException();
            }

            text = message.substring(Constants.primaryPrefix6.length());
            style = 6;
         } else if (lower.startsWith(Constants.primaryPrefix7)) {
            text = message.substring(Constants.primaryPrefix7.length());
            style = 7;
         } else if (lower.startsWith(Constants.primaryPrefix8)) {
            if (check != -745180121) {
               throw new IllegalStateException();
            }

            text = message.substring(Constants.primaryPrefix8.length());
            style = 8;
         } else if (lower.startsWith(Constants.primaryPrefix9)) {
            text = message.substring(Constants.primaryPrefix9.length());
            style = 9;
         } else if (lower.startsWith(Constants.primaryPrefix10)) {
            if (check != -745180121) {
               throw new IllegalStateException();
            }

            text = message.substring(Constants.primaryPrefix10.length());
            style = 10;
         } else if (lower.startsWith(Constants.primaryPrefix11)) {
            if (check != -745180121) {
               throw new IllegalStateException();
            }

            text = message.substring(Constants.primaryPrefix11.length());
            style = 11;
         } else if (lower.startsWith(Constants.primaryPrefix12)) {
            if (check != -745180121) {
               throw new IllegalStateException();
            }

            text = message.substring(Constants.primaryPrefix12.length());
            style = 12;
         } else {
            if (lower.startsWith(Constants.primaryPrefixCustom)) {
               if (check != -745180121) {
                  throw new IllegalStateException();
               }

               // custom style: the decoded bytes follow the prefix and are sent after the codes
               customBytes = GzipDecoder.decodeHex(lower, -1594939257);
               if (customBytes != null) {
                  if (check != -745180121) {
                     throw new IllegalStateException();
                  }

                  style = 12 + customBytes.length;
                  text = message.substring(Constants.primaryPrefixCustom.length() + customBytes.length + 1);
               }
            }
         }

         // the second prefix selects the effect code
         lower = text.toLowerCase();
         int effect = 0;
         if (lower.startsWith(Constants.secondaryPrefix1)) {
            if (check != -745180121) {
               throw new IllegalStateException();
            }

            text = text.substring(Constants.secondaryPrefix1.length());
            effect = 1;
         } else if (lower.startsWith(Constants.secondaryPrefix2)) {
            if (check != -745180121) {
               throw new IllegalStateException();
            }

            text = text.substring(Constants.secondaryPrefix2.length());
            effect = 2;
         } else if (lower.startsWith(Constants.secondaryPrefix3)) {
            if (check != -745180121) {
               throw new IllegalStateException();
            }

            text = text.substring(Constants.secondaryPrefix3.length());
            effect = 3;
         } else if (lower.startsWith(Constants.secondaryPrefix4)) {
            text = text.substring(Constants.secondaryPrefix4.length());
            effect = 4;
         } else if (lower.startsWith(Constants.secondaryPrefix5)) {
            if (check != -745180121) {
               throw new IllegalStateException();
            }

            text = text.substring(Constants.secondaryPrefix5.length());
            effect = 5;
         }

         packet.payload.writeByte(style, (byte) 39);
         packet.payload.writeByte(effect, (byte) 52);
         if (customBytes != null) {
            for (int index = 0; index < customBytes.length; ++index) {
               if (check != -745180121) {
                  throw new IllegalStateException();
               }

               packet.payload.writeByte(customBytes[index], (byte) 119);
            }
         }

         ThreadUtil.writeString(packet.payload, text, (byte) 106);
         // target is sent only when type equals the id of ConstantIntValue.THREE_VALUE; for other
         // types it is ignored.
         if (type == ConstantIntValue.THREE_VALUE.getId((byte) 25)) {
            packet.payload.writeByte(target, (byte) 38);
         }

         // This must be the last write, because its value depends on the final position.
         packet.payload.writeByteChecked(packet.payload.position * -1275301079 - sizeStart, 42152826);
         return packet;
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "uj.ap()");
      }
   }

   /**
    * The angle moves linearly from startAngle to endAngle with progress, and y = centerY + radius
    * * sin(angle), rounded. With center (1,0), radius 1, startAngle π, endAngle 0 and progress
    * 0.5, the angle is π/2 and y is 1.
    */
   @Override
   public int getY(int check) {
      try {
         double progress = this.getProgress(-1228397300);
         double angle = this.startAngle + (this.endAngle - this.startAngle) * progress;
         double y = this.centerY + this.radius * Math.sin(angle);
         return (int) Math.round(y);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "uj.aj()");
      }
   }

   /**
    * startTime and endTime go to CameraTarget, and startValue and endValue feed only the Z
    * getters.
    */
   public ArcPath(int startX, int startY, int startValue, int endX, int endY, int endValue, int midX, int midY,
         int startTime, int endTime) {
      super(startTime, endTime);
      this.startValue = -1164992691 * startValue;
      this.endValue = 1891753943 * endValue;
      int endMidDx = endX - midX;
      int midStartDy = midY - startY;
      int endMidDy = endY - midY;
      int midStartDx = midX - startX;
      // Equal cross products mean the three points lie on one line; radius and both angles stay 0,
      // so every X and Y getter returns the end point.
      if (endMidDx * midStartDy == endMidDy * midStartDx) {
         // collinear points: no arc, stay at the end point
         this.centerX = endX;
         this.centerY = endY;
      } else {
         // center of the circle through start, middle and end points
         double midpointX = (float) (startX + midX) / 2.0D;
         double midpointY = (float) (midY + startY) / 2.0D;
         // slopeA and slopeB are the slopes of the perpendicular bisectors of start-middle and
         // middle-end, and circleX is where those lines cross. For start (0,0), middle (1,1) and
         // end (2,0), the slopes are -1 and 1, the center is (1,0) and the radius is 1.
         double slopeA = midStartDx * -1.0D / midStartDy;
         double slopeB = endMidDx * -1.0D / endMidDy;
         double circleX = (midpointX * slopeA - (float) (endX + midX) / 2.0D * slopeB
               + (float) (midY + endY) / 2.0D - midpointY) / (slopeA - slopeB);
         this.centerX = circleX;
         this.centerY = (circleX - midpointX) * slopeA + midpointY;
         this.radius = Math.sqrt(Math.pow(this.centerY - startY, 2.0D) + Math.pow(circleX - startX, 2.0D));
         // atan2 gives angles in (-π, π]. In the example above startAngle is π, midAngle π/2 and
         // endAngle 0, so the middle already lies between them.
         this.startAngle = Math.atan2((double) startY - this.centerY, (double) startX - this.centerX);
         double midAngle = Math.atan2((double) midY - this.centerY, (double) midX - this.centerX);
         this.endAngle = Math.atan2((double) endY - this.centerY, (double) endX - this.centerX);
         // if the middle point is not between the two angles, go the other way around
         if (!(this.startAngle <= midAngle && midAngle <= this.endAngle)
               && !(this.endAngle <= midAngle && midAngle <= this.startAngle)) {
            // For startAngle 3π/4, midAngle π and endAngle -3π/4, neither range test holds; the
            // difference is 3π/2 and positive, so endAngle becomes 5π/4 and the sweep from 3π/4
            // passes through π.
            this.endAngle += (double) (this.startAngle - this.endAngle > 0.0D ? 2 : -2) * Math.PI;
         }
      }
   }

   /**
    * Returns null when the name has no plain text, and otherwise whatever cache.byKey holds for
    * the name, cast to Entry. A null cache throws NullPointerException before the name is read.
    */
   public static Entry lookupEntry(EntryCache cache, DisplayName name) {
      if (cache == null) {
         throw new NullPointerException();
      }

      return !name.hasPlainText(-990863092) ? null : (Entry) cache.byKey.get(name);
   }

   /**
    * Computes the same arc Y as getY without the error wrapping; getInterpolatedY and getPositionY
    * compute it too.
    */
   @Override
   public int getCurrentY() {
      double progress = this.getProgress(575807247);
      double angle = this.startAngle + (this.endAngle - this.startAngle) * progress;
      double y = this.centerY + this.radius * Math.sin(angle);
      return (int) Math.round(y);
   }

   /**
    * Z moves linearly from the read start value toward the read end value: with reads of 100 and
    * 200 and progress 0.25, the result is 125. getInterpolatedZ, getPositionZ and getZ compute the
    * same value.
    */
   @Override
   public int getCurrentZ() {
      double progress = this.getProgress(1604078);
      return (int) Math.round((double) (-600395387 * this.startValue) + (double) (this.endValue * -266566681 - this.startValue * -600395387) * progress);
   }

   @Override
   public int getInterpolatedY() {
      double progress = this.getProgress(2131568670);
      double angle = this.startAngle + (this.endAngle - this.startAngle) * progress;
      double y = this.centerY + this.radius * Math.sin(angle);
      return (int) Math.round(y);
   }

   @Override
   public int getInterpolatedZ() {
      double progress = this.getProgress(569233696);
      return (int) Math.round((double) (-600395387 * this.startValue) + (double) (this.endValue * -266566681 - this.startValue * -600395387) * progress);
   }

   @Override
   public int getPositionZ() {
      double progress = this.getProgress(832671333);
      return (int) Math.round((double) (-600395387 * this.startValue) + (double) (this.endValue * -266566681 - this.startValue * -600395387) * progress);
   }

   /**
    * x = centerX + radius * cos(angle), rounded; in the example circle, progress 0.5 gives 1 +
    * cos(π/2) = 1. getCurrentX and getInterpolatedX compute the same value.
    */
   @Override
   public int getX(int check) {
      try {
         double progress = this.getProgress(-486389826);
         double angle = this.startAngle + (this.endAngle - this.startAngle) * progress;
         double x = this.centerX + this.radius * Math.cos(angle);
         return (int) Math.round(x);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "uj.ap()");
      }
   }

   @Override
   public int getCurrentX() {
      double progress = this.getProgress(-1539931036);
      double angle = this.startAngle + (this.endAngle - this.startAngle) * progress;
      double x = this.centerX + this.radius * Math.cos(angle);
      return (int) Math.round(x);
   }

   @Override
   public int getInterpolatedX() {
      double progress = this.getProgress(-1156805173);
      double angle = this.startAngle + (this.endAngle - this.startAngle) * progress;
      double x = this.centerX + this.radius * Math.cos(angle);
      return (int) Math.round(x);
   }

   @Override
   public int getZ(byte check) {
      try {
         double progress = this.getProgress(-1232704364);
         return (int) Math.round((double) (-600395387 * this.startValue) + (double) (this.endValue * -266566681 - this.startValue * -600395387) * progress);
      } catch (RuntimeException e) {
         throw Errors.wrap(e, "uj.an()");
      }
   }

   @Override
   public int getPositionY() {
      double progress = this.getProgress(1486047889);
      double angle = this.startAngle + (this.endAngle - this.startAngle) * progress;
      double y = this.centerY + this.radius * Math.sin(angle);
      return (int) Math.round(y);
   }
}
