package com.rallevel.fdfs.fastdfs;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Implementations write the whole file body to out; any nonzero return value is treated as
 * failure.
 */
public interface UploadCallback{

	/**
	 * 重载该函数，发送文件内容
	 * @param out 向已经准备好的服务器文件写入内容
	 * @return 返回0表示成功，非0表示错误
	 */
	int send(OutputStream out) throws IOException;
}
