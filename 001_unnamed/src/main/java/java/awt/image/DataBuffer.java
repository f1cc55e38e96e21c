/*
 * Abstract store of index-addressed elements split into banks, where subclasses supply per-bank
 * getElem and setElem and every other accessor funnels into those two. Forms without a bank use
 * bank 0, and float and double forms convert through int, so fractional parts are dropped on
 * write.
 */
package java.awt.image;

public abstract class DataBuffer {
  public static final int TYPE_BYTE = 0;
  public static final int TYPE_DOUBLE = 5;
  public static final int TYPE_FLOAT = 4;
  public static final int TYPE_INT = 3;
  public static final int TYPE_SHORT = 2;
  public static final int TYPE_UNDEFINED = 32;
  public static final int TYPE_USHORT = 1;
  protected int dataType;
  protected int banks;
  protected int size;
  protected int offset;
  /**
   * One start offset per bank; getOffset reports only the first.
   */
  protected int[] offsets;
  
  public DataBuffer(int dataType, int size) {
    this(dataType, size, 1, 0);
  }
  
  public int getElem(int index) {
    return getElem(0, index);
  }
  
  public double getElemDouble(int index) {
    return getElem(index);
  }
  
  public float getElemFloat(int index) {
    // Large ints may round in float, e.g. 16777217 reads back as 16777216.0f.
    return getElem(index);
  }
  
  public void setElem(int index, int value) {
    setElem(0, index, value);
  }
  
  public void setElemDouble(int index, double value) {
    // The cast truncates toward zero: 2.7 stores 2, -2.7 stores -2, NaN stores 0, and values
    // beyond int range clamp to Integer.MAX_VALUE or MIN_VALUE.
    setElem(index, (int) value);
  }
  
  public void setElemFloat(int index, float value) {
    setElem(index, (int) value);
  }
  
  public DataBuffer(int dataType, int size, int banks) {
    this(dataType, size, banks, 0);
  }
  
  public double getElemDouble(int bank, int index) {
    return getElem(bank, index);
  }
  
  public float getElemFloat(int bank, int index) {
    return getElem(bank, index);
  }
  
  public void setElemDouble(int bank, int index, double value) {
    setElem(bank, index, (int) value);
  }
  
  public void setElemFloat(int bank, int index, float value) {
    setElem(bank, index, (int) value);
  }
  
  public DataBuffer(int dataType, int size, int banks, int offset) {
    this.dataType = dataType;
    this.banks = banks;
    this.size = size;
    this.offset = offset;
    
    // Each bank gets the same start offset, e.g. banks=3 and offset=4 give {4,4,4}.
    offsets = new int[banks];
    for (int i = 0; i < banks; ++i) {
      offsets[i] = offset;
    }
  }
  
  public DataBuffer(int dataType, int size, int banks, int[] offsets) {
    this.dataType = dataType;
    this.banks = banks;
    this.size = size;
    // An empty offsets array throws here; the array is cloned so the caller keeps no handle on the
    // stored copy.
    this.offset = offsets[0];
    this.offsets = offsets.clone();
  }
  
  public int getDataType() {
    return dataType;
  }
  
  public abstract int getElem(int bank, int index);
  
  public int getNumBanks() {
    return banks;
  }
  
  public int getOffset() {
    return offset;
  }
  
  public int[] getOffsets() {
    // Returns a copy so callers cannot alter the stored offsets.
    return offsets.clone();
  }
  
  public int getSize() {
    return size;
  }
  
  public abstract void setElem(int bank, int index, int value);
}
