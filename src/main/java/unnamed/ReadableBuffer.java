/*
 * Abstract base that exposes a public byte buffer and read position and leaves both read
 * operations to subclasses, which must be in this package because the constructor is
 * package-private.
 */
package unnamed;

public abstract class ReadableBuffer
{
  public byte[] buffer;
  public int bufferPosition;

  ReadableBuffer()
  {
  }

  public abstract boolean readFully(byte[] paramArrayOfByte, int paramInt1, int paramInt2, boolean paramBoolean);

  public abstract int readVarInt(int paramInt);
}
