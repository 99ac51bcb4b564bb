/*
 * Wraps a ByteBuffer holding a table whose int at the table position is a signed distance back to
 * a field-offset table (vtable); init must run before getFieldOffset, which reads field offsets
 * from that vtable.
 */
package buffer.table;

import common.AppContextHolder;

import java.nio.ByteBuffer;

/**
 * 用于获取buffer数据的基础类.
 */
public class BufferTable {

    public ByteBuffer buffer;

    public int position;

    public int vtableStart;

    public int vtableSize;

    /**
     * Makes sure the shared AppContextHolder instance exists.
     */
    public BufferTable() {
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = new AppContextHolder();
        }
    }

    public final void init(int position, ByteBuffer buffer) {
        this.buffer = buffer;
        if (buffer != null) {
            this.position = position;
            // Example: position 100 holding the int 20 gives vtableStart 80, and the short read
            // there is the vtable size.
            this.vtableStart = (position - this.buffer.getInt(position));
            this.vtableSize = this.buffer.getShort(this.vtableStart);
        } else {
            this.position = 0;
            this.vtableStart = 0;
            this.vtableSize = 0;
        }
    }

    /**
     * Any offset at or past vtableSize returns 0 without touching the buffer.
     */
    public final int getFieldOffset(int vtableOffset) {
        return vtableOffset < this.vtableSize
                ? (int) this.buffer.getShort(this.vtableStart + vtableOffset)
                : 0;
    }
}
