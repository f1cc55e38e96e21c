/*
 * A Panel-based applet that forwards its context, code-base, document-base, parameter and
 * active-state queries to a stub set by setStub, giving null or false while no stub is attached;
 * init, start, stop and destroy are empty hooks for subclasses.
 */
package java.applet;

import java.awt.Dimension;
import java.awt.Panel;
import java.net.URL;

public class Applet extends Panel
{
	// fields
	private static final long serialVersionUID = -5836846270535785031L;
	
	public AppletStub stub;
	
	public void resize(int width, int height)
	{
		setSize(width, height);
	}
	
	public void resize(Dimension size)
	{
		setSize(size);
	}
	
	public void destroy()
	{
	
	}
	
	public AppletContext getAppletContext()
	{
		// Reads the public field once so the null check and the call use the same stub.
		AppletStub Stub = stub;
		
		if (Stub != null)
			return Stub.getAppletContext();
			
		return null;
	}
	
	public String getAppletInfo()
	{
		return null;
	}
	
	public URL getCodeBase()
	{
		AppletStub Stub = stub;
		
		if (Stub != null)
			return Stub.getCodeBase();
			
		return null;
	}
	
	public URL getDocumentBase()
	{
		AppletStub Stub = stub;
		
		if (Stub != null)
			return Stub.getDocumentBase();
			
		return null;
	}
	
	public String getParameter(String name)
	{
		AppletStub Stub = stub;
		
		if (Stub != null)
			return Stub.getParameter(name);
			
		return null;
	}
	
	public String[][] getParameterInfo()
	{
		// Returns an empty array rather than null, so callers can loop over it without a null
		// check.
		return new String[0][];
	}
	
	public AppletStub getStub()
	{
		return stub;
	}
	
	public void init()
	{
	
	}
	
	public boolean isActive()
	{
		AppletStub Stub = stub;
		
		// With no stub the applet reports itself inactive.
		if (Stub != null)
			return Stub.isActive();
			
		return false;
	}
	
	public void setStub(AppletStub stub)
	{
		this.stub = stub;
	}
	
	public void start()
	{
	
	}
	
	public void stop()
	{
	
	}
	
	
	
}
