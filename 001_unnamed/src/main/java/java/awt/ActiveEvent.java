package java.awt;

public interface ActiveEvent
{
	void dispatch();
}
