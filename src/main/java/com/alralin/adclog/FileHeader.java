/*
 * Parses a binary header by reading fields at fixed byte offsets through a shared reader, in the
 * byte order the caller chooses. It stores the program and section header offsets, the entry sizes
 * and the program header count. The reader and this header are then handed to every entry, segment
 * and note reader it creates, so those readers use the same byte order.
 */
package com.alralin.adclog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileHeader extends FileHeaderBase
{
    public final BufferReader reader;

    public FileHeader(boolean bigEndian,BufferReader bufferReader) throws IOException
    {
        this.bigEndian=bigEndian;
        this.reader=bufferReader;
        // One 8-byte buffer is reused for every field, and its order must be set before the first
        // read.
        ByteBuffer byteBuffer=ByteBuffer.allocate(8);
        ByteOrder byteOrder=bigEndian?ByteOrder.BIG_ENDIAN:ByteOrder.LITTLE_ENDIAN;
        byteBuffer.order(byteOrder);
        this.reader.readShort(byteBuffer, 16L);
        this.programHeaderOffset=this.reader.readLong(byteBuffer, 32L);
        this.sectionHeaderOffset=this.reader.readLong(byteBuffer, 40L);
        this.programHeaderEntrySize=this.reader.readShort(byteBuffer, 54L);
        this.programHeaderCount=this.reader.readShort(byteBuffer, 56L);
        this.sectionHeaderEntrySize=this.reader.readShort(byteBuffer, 58L);
        this.reader.readShort(byteBuffer, 60L);
        this.reader.readShort(byteBuffer, 62L);
    }

    @Override
    public PairEntry readEntry(long offset, int index) throws IOException {
        IndexedLongPairEntry indexedLongPairEntry=new IndexedLongPairEntry(this.reader,this,offset,index);
        return indexedLongPairEntry;
    }

    @Override
    public SegmentEntry readSegment(long offset) throws IOException {
        SegmentEntry segmentEntry=new SegmentEntryReader(this.reader,this,offset);
        return segmentEntry;
    }

    @Override
    public NoteEntry readNoteEntry(int index) throws IOException {
        NoteEntry noteEntry=new NoteEntryReader(this.reader,this,index);
        return noteEntry;
    }
}
