/*
 * Each save truncates and rewrites the file through openFileOutput, and each read streams all of
 * it back through openFileInput.
 */
package data;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One text file in the app's private storage. The text is read back exactly as it was saved, and
 * a file that was never saved reads as null.
 */
public class DataHolder {
	private Context context;
	private String fileName;

	public DataHolder(Context context, String fileName) {
		this.context = context;
		this.fileName = fileName;
	}

	public void saveDataInFile(String data) {
		// MODE_PRIVATE truncates the file, so each save replaces the last one instead of appending
		// to it.
		try (FileOutputStream output = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
			// A null data throws NullPointerException here, which the catch below does not take.
			output.write(data.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// A failed write is only printed, so the caller cannot tell it from a successful save.
			e.printStackTrace();
		}
	}

	public String getDataFromFile() {
		try (FileInputStream input = context.openFileInput(fileName)) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int count;
			// Reads 1024-byte chunks until read gives -1, so a file of any length comes back
			// whole: 2500 bytes arrive as 1024, 1024 and 452.
			while ((count = input.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			return bytes.toString("UTF-8");
		} catch (IOException e) {
			// Any I/O failure gives null too, not only a missing file.
			return null;
		}
	}
}
