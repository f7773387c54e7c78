/*
 * Plain holder of mini program launch parameters, with no behavior.
 */
package share;

/**
 * WeChat mini program to open: original id, page path, and 0 release / 1 test / 2 preview.
 */
public class MiniProgramParams {
    public String userName;
    public String path;
    public int type;
}
