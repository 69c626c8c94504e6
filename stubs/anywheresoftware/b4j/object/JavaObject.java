// Stand-in for the B4A JavaObject library: calls Java members by reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Lacks SetField, InitializeArray and CreateEventFromUI, all of which the B4A JavaObject has.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
	private boolean isStatic;

	/** Loads a class, also one nested class named with a dot (AdRequest.Builder). */
	private static Class<?> load(String name) throws ClassNotFoundException {
		try {
			return Class.forName(name, true, JavaObject.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			int dot = name.lastIndexOf('.');
			if (dot < 0)
				throw e;
			return load(name.substring(0, dot) + "$" + name.substring(dot + 1));
		}
	}

	private Class<?> type() {
		return isStatic ? (Class<?>) getObject() : getObject().getClass();
	}

	private static boolean fits(Executable e, Object[] args) {
		Class<?>[] types = e.getParameterTypes();
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i].isPrimitive() ? java.lang.invoke.MethodType.methodType(types[i]).wrap().returnType() : types[i];
			if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(load(className));
		isStatic = true;
	}

	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		for (Constructor<?> c : load(className).getConstructors())
			if (fits(c, args)) {
				setObject(c.newInstance(args));
				isStatic = false;
				return;
			}
		throw new NoSuchMethodException(className + " constructor");
	}

	public void InitializeContext(BA ba) {
		setObject(ba.currentActivity() != null ? ba.currentActivity() : ba.context);
		isStatic = false;
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		for (Method m : type().getMethods())
			if (m.getName().equals(name) && fits(m, args)) {
				m.trySetAccessible();
				try {
					return m.invoke(isStatic ? null : getObject(), args);
				} catch (java.lang.reflect.InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		throw new NoSuchMethodException(type().getName() + "." + name);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		return (JavaObject) ConvertToWrapper(new JavaObject(), RunMethod(name, args));
	}

	public Object GetField(String name) throws Exception {
		return type().getField(name).get(isStatic ? null : getObject());
	}

	public JavaObject GetFieldJO(String name) throws Exception {
		return (JavaObject) ConvertToWrapper(new JavaObject(), GetField(name));
	}

	/** An instance of the interface whose calls raise <prefix>_event(method name, args) in the module. */
	public Object CreateEvent(final BA ba, String interfaceName, String prefix, final Object defaultValue) throws ClassNotFoundException {
		final String event = prefix.toLowerCase(BA.cul) + "_event";
		return Proxy.newProxyInstance(JavaObject.class.getClassLoader(), new Class<?>[] {load(interfaceName)}, (proxy, m, args) -> {
			if (m.getDeclaringClass() == Object.class)
				return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : interfaceName;
			Object r = ba.raiseEvent2(proxy, true, event, false, m.getName(), args);
			return r != null ? r : defaultValue;
		});
	}
}
