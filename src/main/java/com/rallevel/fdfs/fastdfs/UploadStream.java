/*
 * Copies exactly the declared file size from an input stream to the server stream in chunks of at
 * most 256 KiB, returning 0 once done and -1 if the input ends early or a read throws.
 */
package com.rallevel.fdfs.fastdfs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadStream implements UploadCallback {

	private long file_size=0;
	private InputStream inputStream;
	
	//构造方法
	public UploadStream(InputStream inputStream,long fileSize){
		this.inputStream = inputStream;
		this.file_size = fileSize;
	}
	
	public int send(OutputStream out) throws IOException
	{
		long remainBytes;
		byte[] buff = new byte[256 * 1024];
		int bytes;
		
		remainBytes = file_size;
		
		while (remainBytes > 0)
		{
			try {
				// Reading at most remainBytes leaves any data past file_size unread; a 300 KiB
				// size reads 256 KiB, then 44 KiB.
				if ((bytes = this.inputStream.read(buff, 0, remainBytes > buff.length ? buff.length : (int)remainBytes)) < 0)
				{
					return -1;
				}	
				
			} catch (IOException ex) {
				ex.printStackTrace();
				return -1;
			}

			out.write(buff, 0, bytes);
			
			remainBytes -= bytes;
		}

		return 0;
	}
}
