package com.lordetor.base.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.os.Environment;

/**
 * Keeps the server's replies as text files on the SD card, where the screens read them back.
 */
public class FileService {

	private Context context;

	public FileService(Context context) {
		this.context = context;
	}

	/** Writes content to the SD card's dir/name.txt, making the folder when it is missing. */
	public void saveToSDCard(String name, String content, String dir) throws IOException {
		File folder = new File(Environment.getExternalStorageDirectory(), dir);
		folder.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(folder, name + ".txt"));
		try {
			out.write(content.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/** The whole text of the file at this path. */
	public String read(String path) throws Exception {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
