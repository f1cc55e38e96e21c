/*
 * Defines fourteen shared ItemState instances, built with the codes 0 through 13 in declaration
 * order. The constructor keeps only a scaled form of the code, so code does not hold the small
 * number passed in.
 */
package unnamed;

public class ItemState {

    public static final int	SLOT_COUNT	= 12;
    public static final int	ENABLED		= 1;

    static final ItemState	IDLE		= new ItemState(0);
    static final ItemState	LOADING		= new ItemState(1);
    static final ItemState	READY		= new ItemState(2);
    public static final ItemState	ACTIVE		= new ItemState(3);
    public static final ItemState	PAUSED		= new ItemState(4);
    public static final ItemState	STOPPED		= new ItemState(5);
    public static final ItemState	FAILED		= new ItemState(6);
    public static final ItemState	CLOSED		= new ItemState(7);
    public static final ItemState	RETRY		= new ItemState(8);
    public static final ItemState	DONE		= new ItemState(9);
    public static final ItemState	TIMEOUT		= new ItemState(10);
    public static final ItemState	CANCELLED	= new ItemState(11);
    static final ItemState	ARCHIVED	= new ItemState(12);
    static final ItemState	DELETED		= new ItemState(13);

    public final int		code;

    public ItemState(
        int code0
    ) {
        // The product wraps on overflow; for example, code0 1 stores 1146071029 and code0 0 stores
        // 0.
        code = code0 * 1146071029;
    }

}
