/*
 * One network message: a fixed type byte, an optional payload, and a sequence number set when it
 * is queued.
 */
package unnamed;

public final class Packet {
   private byte type;
   private byte[] payload;
   public int sequence;

   public Packet(byte type) {
      this.type = type;
   }

   public final void setPayload(byte[] payload) {
      this.payload = payload;
   }

   public final byte[] getPayload() {
      return this.payload;
   }

   public final byte getType() {
      return this.type;
   }
}
