package com.rallevel.fdfs.fastdfs.test;

import com.rallevel.fdfs.fastdfs.UploadCallback;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A upload callback, send file content to fastdfs storage server
 * The UploadCallback.send() method will be called for writting the file content
 */

public class UploadLocalFileSender implements UploadCallback
{
	private String local_filename;
	
	//构造方法 一个参数 文件位置
	public UploadLocalFileSender(String szLocalFilename)
	{
		this.local_filename = szLocalFilename;
	}
	
	/**
	 * Send file content callback
	 * @param out output stream for writing file content
	 * @return 0 success, return none zero (error code) if error
	 */
	public int send(OutputStream out) throws IOException
	{
		byte[] buff = new byte[256 * 1024];
		FileInputStream fis;
		int readBytes;
		
		// The file is reopened on every call, so send can be repeated. finally always closes it,
		// even when a write throws.
		fis = new FileInputStream(this.local_filename);
		try
		{
			while ((readBytes=fis.read(buff)) >= 0)
			{
				// A zero-length read sends nothing; only -1 from read ends the loop. IOException
				// from open or write reaches the caller.
				if (readBytes == 0) {
					continue;
				}
				
				out.write(buff, 0, readBytes);	//发送文件内容到服务器
			}
		}
		finally
		{
			fis.close();
		}

		return 0;
	}
}
