/*
 * Forwards the entry point, Runnable and command-line argument calls to an instance of
 * RadioWmtBuilderInternal reached through a shared proxy.
 */
package wmt.radiodist.app;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import wmt.common.app.CommandLineArgumentAcceptor;

public class RadioWmtBuilder implements Runnable, CommandLineArgumentAcceptor {
	private static BZipedMainProxy	_proxy;
	static {
		// Built once when the class loads, so any unpacking happens before main or the constructor
		// runs.
		_proxy = new BZipedMainProxy(RadioWmtBuilder.class.getPackage().getName() + ".RadioWmtBuilderInternal");
	}

	private Object	_instance;

	public RadioWmtBuilder() {
		_instance = _proxy.newInstance();
	}

	public static void main(String[] p_arg) throws IOException, NoSuchMethodException, ClassNotFoundException,
			IllegalAccessException, InvocationTargetException {
		_proxy.main(p_arg);
	}

	public void addCommandLineArgument(String p_propertyName, String p_propertyValue) {
		_proxy.addCommandLineArgument(_instance, p_propertyName, p_propertyValue);
	}

	public void setArgs(String[] p_arguments) {
		_proxy.setArgs(_instance, p_arguments);
	}

	public boolean equals(Object p_obj) {
		// Compares the wrapped instance with the argument, not this wrapper.
		return _instance.equals(p_obj);
	}

	public void run() {
		_proxy.run(_instance);
	}

}
