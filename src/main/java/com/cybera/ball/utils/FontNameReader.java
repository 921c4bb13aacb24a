package com.cybera.ball.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Helper class to get the font name out from the Ttf.
 */

class FontNameReader {

	private RandomAccessFile file = null;

	private int readUnsignedByte() throws IOException {
		return file.read() & 0xff;
	}

	/**
	 * Big-endian: the bytes 0x12, 0x34 give 0x1234.
	 */
	private int readUnsignedShortAt(byte[] buffer, int offset) {
		return ((buffer[offset] & 0xff) << 8) | (buffer[offset + 1] & 0xff);
	}

	private void readFully(byte[] buffer) throws IOException {
		if (file.read(buffer) != buffer.length)
			throw new IOException();
	}

	private int readUnsignedShort() throws IOException {
		return (readUnsignedByte() << 8) | readUnsignedByte();
	}

	private int readInt() throws IOException {
		return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
	}

	/**
	 * Opens the file where the Ttf is stored and obtains the name.
	 * 
	 * @param path Full path of the Ttf file.
	 * 
	 * @return The name of the font, or null if it can't be read.
	 */
	public String getFontFamilyName(String path) {
		try {
			file = new RandomAccessFile(path, "r");
			// Only files whose first four bytes match one of the two accepted tags are searched;
			// anything else returns null.
			int tag = readInt();
			if (tag == 0x74727565 || tag == 0x00010000) {
				int numTables = readUnsignedShort();
				// Skips the three remaining header shorts, which leaves the reader at the first
				// 16-byte table record.
				readUnsignedShort();
				readUnsignedShort();
				readUnsignedShort();
				for (int i = 0; i < numTables; ++i) {
					tag = readInt();
					// The record's second int is not used; only tag, offset and length matter.
					readInt();
					int offset = readInt();
					int length = readInt();
					if (tag == 0x6e616d65) {
						byte[] table = new byte[length];
						file.seek(offset);
						readFully(table);
						int numRecords = readUnsignedShortAt(table, 2);
						int stringOffset = readUnsignedShortAt(table, 4);
						for (int j = 0; j < numRecords; ++j) {
							// The table header is 6 bytes and each name record is 12, so record
							// j=2 starts at byte 30.
							int recordOffset = j * 12 + 6;
							int platformID = readUnsignedShortAt(table, recordOffset);
							int nameID = readUnsignedShortAt(table, recordOffset + 6);
							if (nameID == 4 && platformID == 1) {
								int nameLength = readUnsignedShortAt(table, recordOffset + 8);
								int nameOffset = readUnsignedShortAt(table, recordOffset + 10);
								// A record's string offset is relative to the string area, not to
								// the table start.
								nameOffset += stringOffset;
								// A string passing the table end is skipped, and the next record is
								// tried.
								if (nameOffset < 0 || nameOffset + nameLength > table.length)
									continue;
								return new String(table, nameOffset, nameLength);
							}
						}
					}
				}
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			try {
				if (file != null)
					file.close();
			} catch (IOException e) {
			}
		}
		return null;
	}
}
