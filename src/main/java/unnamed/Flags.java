/*
 * Holds one byte of bit flags and answers four single-bit tests on it. The static block creates
 * instances for fixed byte values, and only those for 2 and 4 are kept, as FLAG_2 and FLAG_4; the
 * private constructor allows no others.
 */
package unnamed;

public final class Flags {

   public static final Flags FLAG_2;
   public static final Flags FLAG_4;
   private byte bits;

   static {
      new Flags((byte)3);
      new Flags((byte)1);
      new Flags((byte)5);
      FLAG_2 = new Flags((byte)2);
      new Flags((byte)16);
      FLAG_4 = new Flags((byte)4);
      new Flags((byte)10);
      new Flags((byte)8);
      new Flags((byte)12);
      new Flags((byte)32);
      new Flags((byte)33);
      new Flags((byte)34);
      new Flags((byte)48);
      new Flags((byte)36);
      new Flags((byte)40);
   }

   private Flags(byte bits) {
      this.bits = bits;
   }

   /**
    * Each test masks one bit and compares with it, so the value 12 passes hasFlag4 and hasFlag8
    * but fails hasFlag1 and hasFlag2.
    */
   public final boolean hasFlag1() {
      return (this.bits & 1) == 1;
   }

   public final boolean hasFlag8() {
      return (this.bits & 8) == 8;
   }

   public final boolean hasFlag2() {
      return (this.bits & 2) == 2;
   }

   public final boolean hasFlag4() {
      return (this.bits & 4) == 4;
   }
}
