/*
 * Mutable holder for four display margins and a notch status, filled through setters and printed
 * by toString.
 */
package unnamed;

public class DisplayMarginSize {
    public int top = 0;
    public int left = 0;
    public int bottom = 0;
    public int right = 0;
    /**
     * Defaults to 1 while every margin defaults to 0. It has a setter but no getter, so readers
     * use the public field.
     */
    public int notchStatus = 1;

    public int getTop(){
        return top;
    }

    public int getLeft() {
        return left;
    }

    public int getBottom(){
        return bottom;
    }

    public int getRight() {
        return right;
    }

    public void setTop(int top){
        this.top = top;
    }

    public void setLeft(int left){
        this.left = left;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setNotchStatus(int notchStatus) {
        this.notchStatus = notchStatus;
    }

    @Override
    public String toString() {
        return "DisplayMarginSize{" +
                "top=" + top +
                ", left=" + left +
                ", bootom=" + bottom +
                ", right=" + right +
                ", notchStatus=" + notchStatus +
                '}';
    }
}
