/*
 * Reads record number length from a table of 16-byte records, each an 8-byte tag followed by an
 * 8-byte value, in the header's byte order.
 */
package com.alralin.adclog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IndexedLongPairEntry extends PairEntry {
    public IndexedLongPairEntry(BufferReader bufferReader, FileHeaderBase fileHeaderBase, long offset, int length) throws IOException {
        ByteBuffer byteBuffer=ByteBuffer.allocate(8);
        ByteOrder byteOrder=fileHeaderBase.bigEndian?ByteOrder.BIG_ENDIAN:ByteOrder.LITTLE_ENDIAN;
        byteBuffer.order(byteOrder);
        // Offset 100 with length 2 puts the tag at 132 and the value at 140.
        this.tag=bufferReader.readLong(byteBuffer,offset+length*16);
        this.value=bufferReader.readLong(byteBuffer,offset+length*16+8);
    }
}
