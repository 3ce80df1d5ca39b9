package com.rallevel.fdfs.fastdfs;

/**
 * Receives a downloaded file in chunks; any nonzero return value is treated as failure.
 */
public interface DownloadCallback{

	/**
	 * 重载该函数，接收文件内容
	 * @param file_size 文件的总字节数
	 * @param data 本次收到的数据
	 * @param bytes data中有效的字节数
	 * @return 返回0表示成功，非0表示错误
	 */
	int recv(long file_size, byte[] data, int bytes);
}
