package toolkit.api;

import java.io.IOException;
import java.io.InputStream;

/**
 * 资产文件打开器
 * <p>
 * 打开资产文件获得其输入流
 *
 */
public interface AssetOpener {

	/**
	 * 打开指定的资产文件
	 *
	 */
	InputStream open(String name) throws IOException;
}
