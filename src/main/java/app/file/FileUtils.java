/*
 * Static helpers for file housekeeping: closing I/O handles while swallowing IOException, copying
 * streams and files, measuring file and directory sizes, and deleting files by name pattern, age
 * or staleness. deleteOlderThan, deleteAll and deleteStaleAll share one traversal that lists a
 * tree depth-first into a list with children ahead of parents, then applies a per-file rule to
 * each entry. buildTree and sizeMap share another scheme: they list a tree level by level down to
 * a given depth, size the deepest level with sizeOf, then sum each shallower directory from the
 * sizes already recorded for its children. Most failures are reported by printStackTrace or a
 * boolean result rather than thrown.
 */
package app.file;

import android.annotation.TargetApi;
import android.net.LocalSocket;
import android.system.ErrnoException;
import android.system.Os;
import android.system.StructStat;

import androidx.annotation.RequiresApi;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.PatternSyntaxException;

import z10.FileNode;

public class FileUtils {
	/**
	 * Only the forward slash; containsSeparator also accepts a backslash, but parentPath splits on
	 * this character alone.
	 */
	public static final String SEPARATOR = "/";

	/**
	 * 关闭流
	 * @param reader
	 */
	public static void closeReader(Reader reader) {
		// A null reader is ignored and a close failure only prints its stack trace, so callers can
		// use this and the other close helpers in a finally block without further checks.
		if (reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 构建文件树
	 * @param path
	 * @return
	 */
	@TargetApi(9)
	public static FileNode buildTree(File path, int level) {
		// Any path that is not a directory, including a missing one, becomes a leaf whose size is
		// its length; File.length() gives 0 for a missing path.
		if (!path.isDirectory()) {
			FileNode rootNode = new FileNode(path, false);
			rootNode.setSize(path.length());
			return rootNode;
		}

		FileNode rootNode = new FileNode(path, true);
		// The queue is used as a stack of levels: push puts each deeper level on top, so the later
		// pop loop sees the deepest level first.
		LinkedList<List<FileNode>> queue = new LinkedList<List<FileNode>>();
		List<FileNode> rootList = new ArrayList<FileNode>();
		rootList.add(rootNode);
		// With level 0 or less nothing is pushed and both loops are skipped, so the root is
		// returned without children and without a size set here.
		if (level > 0) {
			queue.push(rootList);
		}
		int depth = level;
		// Each pass lists one level below the deepest list so far, and the loop stops after level
		// passes or when a level has no entries.
		while (depth-- > 0) {
			List<FileNode> parentList = queue.peek();
			if (parentList == null) {
				break;
			}
			List<FileNode> childList = new ArrayList<FileNode>();
			for (FileNode parent : parentList) {
				File folder = parent.getFile();
				if (folder.isDirectory()) {
					File[] files = folder.listFiles();
					List<FileNode> list = new ArrayList<FileNode>();
					if (files != null) {
						for (File file : files) {

							FileNode fNode = new FileNode(file,
									file.isDirectory());
							fNode.setParent(parent);
							list.add(fNode);
						}
					}
					parent.setChildren(list);
					childList.addAll(list);
				}
			}
			if (childList.isEmpty()) {
				break;
			}
			queue.push(childList);
		}

		Map<File, Long> sizeMap = new HashMap<File, Long>();
		// c counts down from level as lists are popped, so c == level matches only the first,
		// deepest list.
		int c = level;
		while (!queue.isEmpty()) {
			List<FileNode> list = queue.pop();
			for (FileNode node : list) {
				File file = node.getFile();
				long size = 0L;
				// The deepest nodes are sized with sizeOf, which walks everything below them, so
				// totals include files deeper than level. Example with level 2, where root holds
				// file a and directory d, and d holds x: x is sized by sizeOf, then a by its
				// length, d as the size of x, and root as a plus d.
				if (c == level) {
					size = sizeOf(file);
				} else if (file.isDirectory()) {
					File[] files = file.listFiles();
					if (files != null) {
						for (File f : files) {
							// Every child in this listing must already be in sizeMap from the
							// deeper pass; get returns null for one that is not, and unboxing that
							// null to long throws NullPointerException.
							long child = sizeMap.get(f);
							size += child;
						}
					}
				} else {
					size = file.length();
				}
				node.setSize(size);
				sizeMap.put(file, size);
			}
			c--;
		}
		return rootNode;
	}

	/**
	 * 	删除文件
	 * @param path
	 */
	public static void deleteFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			// The result of delete is ignored, and a non-empty directory stays because File.delete
			// removes only empty ones.
			file.delete();
		}
	}

	/**
	 * 关闭文件通道
	 * @param channel
	 */
	public static void closeChannel(FileChannel channel) {
		if (channel != null) {
			try {
				channel.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 删除同级目录下名称与给定文件名（正则或通配符）匹配的文件
	 * @param folderList
	 */
	@TargetApi(9)
	public static void deleteMatching(List<File> folderList) {
		if (folderList != null && !folderList.isEmpty()) {
			for (File folder : folderList) {
				File parent = folder.getParentFile();
				if (parent == null) {
					continue;
				}
				// The entry's own name is the pattern, tested against every entry in the parent
				// directory, the entry itself included.
				final String pattern = folder.getName();
				File[] list = parent.listFiles(new FileFilter() {

					@Override
					public boolean accept(File pathname) {
						String string = pathname.getName();
						// A name matches if it fits the pattern as a Java regex or through
						// GlobMatcher. As a regex, "a.log" also matches "aXlog", because the dot
						// stands for any character.
						try {
							return string.matches(pattern)
									|| GlobMatcher.matches(string, pattern);
						} catch (PatternSyntaxException e) {
							return GlobMatcher.matches(string, pattern);
						}
					}
				});
				if (list != null && list.length > 0) {
					for (File f : list) {
						// Matched entries go through deleteRecursively, so a matching directory is
						// removed together with its contents.
						deleteRecursively(f);
					}
				}
			}
		}
	}

	/**
	 * 	拼接文件
	 * @param folder
	 * @param pathSegments
	 * @return
	 */
	public static File joinPath(File folder, String... pathSegments) {
		// A null folder makes the first segment a path of its own, relative to the working
		// directory. With no segments, the folder itself is returned, which may be null.
		File subFolder = folder;
		for (String path : pathSegments) {
			if (subFolder == null) {
				subFolder = new File(path);
			} else {
				subFolder = new File(subFolder, path);
			}
		}
		return subFolder;
	}

	public static boolean containsSeparator(String path) {
		return path.contains(SEPARATOR) || path.contains("\\");
	}

	@TargetApi(9)
	public static void deleteOlderThan(List<File> folderList, long ms) {
		if (folderList != null && !folderList.isEmpty()) {
			for (File folder : folderList) {
				if (!folder.exists()) {
					continue;
				}
				// The queue is pushed and popped at the same end, so it acts as a stack and the
				// tree is walked depth-first.
				LinkedList<File> queue = new LinkedList<File>();
				LinkedList<File> list = new LinkedList<File>();
				queue.push(folder);
				while (!queue.isEmpty()) {
					folder = queue.pop();
					// Each visited file goes to the front of the list, so every entry ends up
					// ahead of the directory holding it; for a folder containing f, the list
					// becomes [f, folder].
					list.push(folder);
					if (folder.isDirectory()) {
						File[] listFiles = folder.listFiles();
						if (listFiles != null && listFiles.length > 0) {
							for (File file : listFiles) {
								queue.push(file);
							}
						}
					}
				}
				// Walking the list from the front handles contents before their directory, so a
				// directory is only tried after its children. remove empties the list as it goes.
				Iterator<File> iterator = list.iterator();
				while (iterator.hasNext()) {
					File file = iterator.next();
					deleteIfOld(file, ms);
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 删除文件以及目录
	 * @param path
	 * @return
	 */
	public static boolean deleteRecursively(File path) {
		// A null or missing path, or one that is neither a file nor a directory, counts as already
		// deleted and returns true.
		if (path != null && path.exists()) {
			if (path.isFile()) {
				return path.delete();
			} else if (path.isDirectory()) {
				File[] files = path.listFiles();
				if (files != null && files.length != 0) {
					for (int i = 0; i < files.length; i++) {
						// Stops at the first child that cannot be deleted and returns false,
						// leaving the remaining children and the directory itself in place.
						if (!deleteRecursively(files[i])) {
							return false;
						}
					}
					return path.delete();
				} else {
					return path.delete();
				}
			}
		}
		return true;
	}

	/**
	 * 删除特定日期前文件
	 * @param path
	 * @param ms
	 */
	public static void deleteIfOld(File path, long ms) {
		long lastModified = path.lastModified();
		// File.lastModified returns 0 for a missing file or on error, so such paths are skipped.
		if (lastModified <= 0) {
			return;
		}
		long now = System.currentTimeMillis();
		long offset = now - lastModified;
		// A modification time in the future gives a negative offset, so that file is kept. With ms
		// of one hour, a file modified 90 minutes ago is deleted.
		if (offset >= ms) {
			path.delete();
		}
	}

	/**
	 * 关闭流
	 * @param stream
	 */
	public static void closeStream(InputStream stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 清除清除文件
	 * @param path
	 * @return
	 */
	public static boolean deleteIfExists(File path) {
		// Returns true when there is nothing to delete; otherwise returns the result of
		// File.delete, which is false for a non-empty directory.
		if (path == null || !path.exists()) {
			return true;
		}
		return path.delete();
	}

	/**
	 * 计算文件或目录大小
	 * @param path
	 * @return
	 */
	@TargetApi(9)
	public static long sizeOf(File path) {
		long size = 0L;
		try {
			if (!path.exists()) {
				path.toString();
				return size;
			}
			if (!path.isDirectory()) {
				return path.length();
			}
			// Directories are walked with an explicit stack instead of recursion, and only file
			// lengths are added, so directories themselves count as 0.
			LinkedList<File> stack = new LinkedList<File>();
			stack.push(path);
			while (!stack.isEmpty()) {
				File temp = stack.pop();
				File[] list = temp.listFiles();
				// A directory that cannot be listed adds nothing and the walk continues.
				if (list == null) {
					continue;
				}
				for (File file : list) {
					if (!file.isDirectory()) {
						size += file.length();
					} else {
						stack.push(file);
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends the walk, and the total summed so far is returned.
			e.printStackTrace();
		}
		return size;
	}


	/**
	 * 关闭随机流
	 * @param f
	 */
	public static void closeFile(RandomAccessFile f) {
		if (f != null) {
			try {
				f.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 关闭Socket
	 * @param socket
	 */
	public static void closeSocket(Socket socket) {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static String parentPath(String child) {
		// "a/b/c" gives "a/b". In a string without "/", lastIndexOf returns -1 and substring
		// throws StringIndexOutOfBoundsException.
		return child.substring(0, child.lastIndexOf(SEPARATOR));
	}

	/**
	 * 将流写入文件
	 * @param src
	 * @param des
	 */
	public static void copyStreamToFile(InputStream src, String des) {
		FileOutputStream out = null;
		BufferedInputStream stream = null;
		try {
			// Copies in 10240-byte chunks, flushing after each write, until read returns -1.
			byte[] buffer = new byte[10240];
			stream = new BufferedInputStream(src);
			out = new FileOutputStream(des);
			int len = stream.read(buffer, 0, buffer.length);
			while (len != -1) {
				out.write(buffer, 0, len);
				out.flush();
				len = stream.read(buffer, 0, buffer.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// src is closed here too, so the caller must not use it afterwards. After an
			// exception, whatever was already written stays in des.
			closeOutputStream(out);
			closeStream(stream);
			closeStream(src);
		}
	}

	@TargetApi(9)
	public static void deleteAll(List<File> folderList) {
		if (folderList != null && !folderList.isEmpty()) {
			for (File folder : folderList) {
				if (!folder.exists()) {
					continue;
				}
				LinkedList<File> queue = new LinkedList<File>();
				LinkedList<File> list = new LinkedList<File>();
				queue.push(folder);
				while (!queue.isEmpty()) {
					folder = queue.pop();
					list.push(folder);
					if (folder.isDirectory()) {
						File[] listFiles = folder.listFiles();
						if (listFiles != null && listFiles.length > 0) {
							for (File file : listFiles) {
								queue.push(file);
							}
						}
					}
				}
				// Same children-before-parents order as deleteOlderThan, but each entry is deleted
				// without any age check and failed deletes are ignored.
				Iterator<File> iterator = list.iterator();
				while (iterator.hasNext()) {
					File file = iterator.next();
					file.delete();
					iterator.remove();
				}
			}
		}
	}

	@RequiresApi(api = 21)
	public static class StatHelper {

		public static long lastAccessTime(String filename) {
			try {
				StructStat s = Os.stat(filename);
				// st_atime is in seconds since the epoch; deleteIfStale multiplies it by 1000 to
				// compare it with millisecond times.
				return s.st_atime;
			} catch (ErrnoException e) {
				// -1 signals that stat failed, for example on a missing file.
				return -1;
			}
		}
	}


	/**
	 * 关闭输出流
	 * @param out
	 */
	public static void closeOutputStream(OutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 关闭LocalSocket
	 * @param socket
	 */
	public static void closeLocalSocket(LocalSocket socket) {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 文件复制
	 * @param src
	 * @param des
	 */
	public static void copyFile(File src, File des) {
		FileInputStream fis = null;
		FileChannel in = null;
		FileOutputStream fos = null;
		FileChannel out = null;

		try {
			// FileOutputStream truncates an existing des, so its old content is replaced, not
			// appended to.
			if (!des.exists()) {
				des.createNewFile();
			}
			fis = new FileInputStream(src);
			fos = new FileOutputStream(des);
			in = fis.getChannel();
			out = fos.getChannel();
			// A single transferTo call may move fewer than size() bytes, so it is repeated until
			// the whole file has been copied.
			long size = in.size();
			long pos = 0;
			while (pos < size) {
				long n = in.transferTo(pos, size - pos, out);
				// A count of zero or less means no progress, so the loop ends instead of spinning,
				// and the copy may then be shorter than src.
				if (n <= 0) {
					break;
				}
				pos += n;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeOutputStream(fos);
			closeStream(fis);
			closeChannel(in);
			closeChannel(out);
		}
	}

	/**
	 * 删除一段时间内没被修改的文件
	 * @param path
	 * @param ms
	 */
	public static void deleteIfStale(File path, long ms) {
		long lastModified = path.lastModified();
		if (lastModified <= 0) {
			return;
		}
		long now = System.currentTimeMillis();
		// Converts the access time from seconds to milliseconds through StatHelper, which is
		// marked for API 21. A failed stat gives -1 * 1000 = -1000, which falls back to
		// lastModified below.
		long accessedTime = StatHelper.lastAccessTime(path.getAbsolutePath()) * 1000;
		if (accessedTime <= 0) {
			accessedTime = lastModified;
		}
		// The later of modification time and access time counts, so a file read recently is kept
		// even if it was written long ago.
		long offset = Math.max(lastModified, accessedTime);
		// abs makes a timestamp in the future count by its distance from now as well.
		long delta = Math.abs(now - offset);
		// Deletes only when the age is at least ms and at most 1095 days (94,608,000,000 ms). With
		// ms of 7 days, a file last used 10 days ago is deleted, while one dated 4000 days ago is
		// kept.
		if (delta >= ms && delta <= TimeUnit.DAYS.toMillis(1095)) {
			path.delete();
		}
	}

	/**
	 * 按层级统计目录下各文件及子目录的大小
	 * @param path
	 * @param level
	 * @return
	 */
	@TargetApi(9)
	public static Map<File, Long> sizeMap(File path, int level) {
		// LinkedHashMap keeps insertion order, which here puts the deepest level first because
		// deeper lists are popped first; path itself never gets an entry.
		Map<File, Long> sizeMap = new LinkedHashMap<File, Long>();
		LinkedList<List<File>> queue = new LinkedList<List<File>>();
		List<File> rootList = new ArrayList<File>();
		// A path that cannot be listed or is empty returns an empty map.
		File[] listFiles = path.listFiles();
		if (listFiles == null || listFiles.length <= 0) {
			return sizeMap;
		}
		rootList.addAll(Arrays.asList(listFiles));
		if (level > 0) {
			queue.push(rootList);
		}
		// The pre-decrement means level 1 lists only the direct children of path, and level 2 adds
		// one more level. level itself changes here, and c is compared with its final value below.
		while (--level > 0) {
			List<File> parentList = queue.peek();
			if (parentList == null) {
				break;
			}
			List<File> childList = new ArrayList<File>();
			for (File parent : parentList) {
				if (parent.isDirectory()) {
					File[] files = parent.listFiles();
					if (files != null && files.length > 0) {
						childList.addAll(Arrays.asList(files));
					}
				}
			}
			if (childList.isEmpty()) {
				break;
			}
			queue.push(childList);
		}
		Map<File, Long> sizeTempMap = new HashMap<File, Long>();
		// Trace for level 2: the loop exits with level at 0, so c starts at 0; grandchildren are
		// popped first and sized by sizeOf, then c is -1 and the children are summed from them.
		// After an early break, level keeps a larger value, and again only the first popped list
		// matches it.
		int c = level;
		while (!queue.isEmpty()) {
			List<File> list = queue.pop();
			for (File file : list) {
				long size = 0L;
				if (c == level) {
					size = sizeOf(file);
				} else if (file.isDirectory()) {
					File[] folderList = file.listFiles();
					if (folderList != null) {
						for (File f : folderList) {
							// Every listed child must have been sized in the deeper pass; a
							// missing entry makes unboxing throw NullPointerException.
							size += sizeTempMap.get(f);
						}
					}
				} else {
					size = file.length();
				}
				sizeTempMap.put(file, size);
				sizeMap.put(file, size);
			}
			c--;
		}
		return sizeMap;
	}

	@TargetApi(9)
	public static void deleteStaleAll(List<File> folderList, long ms) {
		if (folderList != null && !folderList.isEmpty()) {
			for (File folder : folderList) {
				if (!folder.exists()) {
					continue;
				}
				LinkedList<File> queue = new LinkedList<File>();
				LinkedList<File> list = new LinkedList<File>();
				queue.push(folder);
				while (!queue.isEmpty()) {
					folder = queue.pop();
					list.push(folder);
					if (folder.isDirectory()) {
						File[] listFiles = folder.listFiles();
						if (listFiles != null && listFiles.length > 0) {
							for (File file : listFiles) {
								queue.push(file);
							}
						}
					}
				}
				Iterator<File> iterator = list.iterator();
				while (iterator.hasNext()) {
					File file = iterator.next();
					// Same traversal as deleteOlderThan, but deleteIfStale decides each entry, so
					// a recent access also keeps a file.
					deleteIfStale(file, ms);
					iterator.remove();
				}
			}
		}
	}
}
