/*
 * Provides an array of files, plus a separate cache file.
 */
package toolkit.api;

import java.io.File;

public interface FileSource {

	File[] getFiles();

	/**
	 * 获取缓存文件
	 */
	File getCacheFile();
}
