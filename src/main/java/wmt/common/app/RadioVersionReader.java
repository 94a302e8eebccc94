/*
 * Forwards main and each instance method shown to an object of RadioVersionReaderInternal, a class
 * in this package that BZipedMainProxy creates by name; equals and toString call that object
 * directly, and the rest go through the proxy.
 */
package wmt.common.app;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import wmt.radiodist.app.BZipedMainProxy;

public class RadioVersionReader implements Runnable, CommandLineArgumentAcceptor
{
	/**
	 * This works although _proxy is declared below, because static fields are set when the class
	 * loads, before any instance exists.
	 */
	private Object _instance = _proxy.newInstance();

	private static BZipedMainProxy _proxy = new BZipedMainProxy(RadioVersionReader.class.getPackage().getName() + ".RadioVersionReaderInternal");

			
	public static void main(String[] args) throws IOException, NoSuchMethodException, ClassNotFoundException, IllegalAccessException, InvocationTargetException {_proxy.main(args);}
	public void addCommandLineArgument(String key, String value) {_proxy.addCommandLineArgument(_instance, key, value);}
	public void setArgs(String[] args) {_proxy.setArgs(_instance, args);}
	public boolean equals(Object obj) {return _instance.equals(obj);}
	public void run() {_proxy.run(_instance);}
	public String toString() {return _instance.toString();}
}
