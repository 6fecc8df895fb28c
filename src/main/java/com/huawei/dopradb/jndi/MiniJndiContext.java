/*
 * Serves as a JNDI Context that keeps bindings in a single HashMap for each instance. All keys are
 * strings. Each Name overload calls toString and forwards to its String overload, so a Name and a
 * String with the same text reach the same binding. Names are not split into parts, so "jdbc/test"
 * is one key, not a subcontext holding "test". The map lasts as long as the instance, and close
 * leaves it as it is.
 */
package com.huawei.dopradb.jndi;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

/**
 * In-memory JNDI context: a flat map from names to objects, with bind, rebind, lookup and
 * unbind. A Name is used by its string form. Other operations throw
 * OperationNotSupportedException.
 */
public class MiniJndiContext implements Context {

	/**
	 * Holds the full name text as the key; no hierarchy is kept, and the same name in a Name or a
	 * String hits one entry.
	 */
	private final Map<String, Object> bindings = new HashMap<String, Object>();

	/**
	 * @throws NameNotFoundException if nothing is bound to the name
	 */
	@Override
	public Object lookup(String name) throws NamingException {
		// containsKey is used instead of a null check, so an object bound as null is returned as
		// null and not reported as missing.
		if (!bindings.containsKey(name)) {
			// The exception message is the name itself; DataSourceTest checks it equals
			// "jdbc/missing".
			throw new NameNotFoundException(name);
		}
		return bindings.get(name);
	}

	@Override
	public Object lookup(Name name) throws NamingException {
		// Compound and composite names become one flat key by their string form, for example a
		// Name with parts jdbc and test becomes "jdbc/test".
		return lookup(name.toString());
	}

	/**
	 * @throws NameAlreadyBoundException if something is bound to the name already
	 */
	@Override
	public void bind(String name, Object obj) throws NamingException {
		// A name bound to null also counts as taken here, since containsKey is true for it.
		if (bindings.containsKey(name)) {
			throw new NameAlreadyBoundException(name);
		}
		bindings.put(name, obj);
	}

	@Override
	public void bind(Name name, Object obj) throws NamingException {
		bind(name.toString(), obj);
	}

	/**
	 * Binds the name, replacing any earlier binding.
	 */
	@Override
	public void rebind(String name, Object obj) throws NamingException {
		// No check is made first, so rebind both creates a binding and replaces one.
		bindings.put(name, obj);
	}

	@Override
	public void rebind(Name name, Object obj) throws NamingException {
		rebind(name.toString(), obj);
	}

	/**
	 * Removes the binding; an unbound name is not an error.
	 */
	@Override
	public void unbind(String name) throws NamingException {
		// HashMap.remove ignores an absent key, so unbinding twice gives no error.
		bindings.remove(name);
	}

	@Override
	public void unbind(Name name) throws NamingException {
		unbind(name.toString());
	}

	/**
	 * Does nothing: the bindings stay in memory.
	 */
	@Override
	public void close() throws NamingException {
	}

	@Override
	public void rename(Name oldName, Name newName) throws NamingException {
		// Rename throws for both overloads; a caller must unbind and bind again instead.
		throw new OperationNotSupportedException();
	}

	@Override
	public void rename(String oldName, String newName) throws NamingException {
		throw new OperationNotSupportedException();
	}

	@Override
	public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
		// Bindings cannot be enumerated; only lookup by exact name reads them.
		throw new OperationNotSupportedException();
	}

	@Override
	public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
		throw new OperationNotSupportedException();
	}

	@Override
	public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
		throw new OperationNotSupportedException();
	}

	@Override
	public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
		throw new OperationNotSupportedException();
	}

	@Override
	public void destroySubcontext(Name name) throws NamingException {
		// No subcontexts exist, so creating or destroying one throws.
		throw new OperationNotSupportedException();
	}

	@Override
	public void destroySubcontext(String name) throws NamingException {
		throw new OperationNotSupportedException();
	}

	@Override
	public Context createSubcontext(Name name) throws NamingException {
		throw new OperationNotSupportedException();
	}

	@Override
	public Context createSubcontext(String name) throws NamingException {
		throw new OperationNotSupportedException();
	}

	@Override
	public Object lookupLink(Name name) throws NamingException {
		throw new OperationNotSupportedException();
	}

	@Override
	public Object lookupLink(String name) throws NamingException {
		throw new OperationNotSupportedException();
	}

	@Override
	public NameParser getNameParser(Name name) throws NamingException {
		// No parser is given, so callers cannot turn a string into a Name through this context.
		throw new OperationNotSupportedException();
	}

	@Override
	public NameParser getNameParser(String name) throws NamingException {
		throw new OperationNotSupportedException();
	}

	@Override
	public Name composeName(Name name, Name prefix) throws NamingException {
		throw new OperationNotSupportedException();
	}

	@Override
	public String composeName(String name, String prefix) throws NamingException {
		throw new OperationNotSupportedException();
	}

	@Override
	public Object addToEnvironment(String propName, Object propVal) throws NamingException {
		// The environment passed in when the context was made is not kept, so reading or changing
		// it throws.
		throw new OperationNotSupportedException();
	}

	@Override
	public Object removeFromEnvironment(String propName) throws NamingException {
		throw new OperationNotSupportedException();
	}

	@Override
	public Hashtable<?, ?> getEnvironment() throws NamingException {
		throw new OperationNotSupportedException();
	}

	@Override
	public String getNameInNamespace() throws NamingException {
		throw new OperationNotSupportedException();
	}
}
