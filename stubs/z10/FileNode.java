// Stand-in for the file-tree model of the storage tool library (not served): a file or folder with its size and place in the tree.
package z10;

import java.io.File;
import java.util.List;

public class FileNode {
    private final File file;
    private final boolean directory;
    private long size;
    private FileNode parent;
    private List<FileNode> children;

    public FileNode(File file, boolean directory) {
        this.file = file;
        this.directory = directory;
    }

    public File getFile() {
        return file;
    }

    public boolean isDirectory() {
        return directory;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public FileNode getParent() {
        return parent;
    }

    public void setParent(FileNode parent) {
        this.parent = parent;
    }

    public List<FileNode> getChildren() {
        return children;
    }

    public void setChildren(List<FileNode> children) {
        this.children = children;
    }
}
