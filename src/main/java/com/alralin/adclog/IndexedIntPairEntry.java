/*
 * Reads record number length from a table of 8-byte records, each a 4-byte tag followed by a
 * 4-byte value, in the header's byte order.
 */
package com.alralin.adclog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IndexedIntPairEntry extends PairEntry
{
    public IndexedIntPairEntry(BufferReader bufferReader,FileHeaderBase fileHeaderBase,long offset,int length) throws IOException
    {
        ByteBuffer byteBuffer=ByteBuffer.allocate(4);
        ByteOrder byteOrder=fileHeaderBase.bigEndian?ByteOrder.BIG_ENDIAN:ByteOrder.LITTLE_ENDIAN;
        byteBuffer.order(byteOrder);
        // Offset 100 with length 2 puts the tag at 116 and the value at 120.
        this.tag=bufferReader.readInt(byteBuffer,offset+length*8);
        this.value=bufferReader.readInt(byteBuffer,offset+length*8+4);
    }
}
