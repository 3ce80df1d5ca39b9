package com.rallevel.fdfs.fastdfs.test;

import com.rallevel.fdfs.fastdfs.DownloadCallback;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A download callback, write the file downloaded from the storage server to a local file
 * The DownloadCallback.recv() method will be called for writing the file content
*/

public class DownloadFileWriter implements DownloadCallback
{
	private FileOutputStream out = null;
	private long current_bytes = 0;
	private String filename;
	
	/**
	 *  constructor
	 *  @param filename filename for write to
	 */
	public DownloadFileWriter(String filename)
	{
		this.filename = filename;
	}
	
	/**
	 * @param file_size file bytes
	 * @param data recv datas
	 * @param bytes valid bytes in data
	 * @return 0 success, return none zero (error code) if error
	 */  
	public int recv(long file_size, byte[] data, int bytes)
	{
		try {
			// The file is opened on the first chunk, which truncates any existing file of that
			// name.
			if (this.out == null) {
				this.out = new FileOutputStream(filename);
			}
			
			this.out.write(data, 0, bytes);
			this.current_bytes += bytes;
			// Only an exact match with file_size closes the file and resets the counter, so one
			// writer can take several downloads in turn. If the total never matches, the file
			// stays open until finalize.
			if (this.current_bytes == file_size)
			{
				//recv done
				this.out.close();
				this.out = null;
				this.current_bytes = 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
		
		return 0;
	}

	/**
	 *  destructor, close file
	 */
	protected void finalize() throws Throwable
	{
		if (this.out != null) {
			this.out.close();
			this.out = null;
		}
	}
}
