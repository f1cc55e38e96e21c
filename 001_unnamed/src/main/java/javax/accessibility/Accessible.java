package javax.accessibility;

public interface Accessible
{
	AccessibleContext getAccessibleContext();
}
