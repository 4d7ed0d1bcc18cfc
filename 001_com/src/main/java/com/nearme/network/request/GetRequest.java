/*
 * Builds a GET URL from a request object's own instance fields. generateRequestBody starts from
 * getUrl() and appends each non-static field without @Ignore as name=value. A field declared as
 * Map is expanded into one pair per entry. The reflected field list is built once per concrete
 * class and then cached.
 */
package com.nearme.network.request;

import com.nearme.network.cache.CacheStrategy;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GetRequest extends IRequest {
	
	/**
	 * Keyed by concrete class; two threads may build the same list at once, and the later put
	 * simply replaces an equal list.
	 */
	private static final Map<Class<? extends IRequest>, List<Field>> FIELD_CACHE = new ConcurrentHashMap<Class<? extends IRequest>, List<Field>>();
	
	/**
	 * Only the value is URL-encoded and the name goes in raw, so a space in a value becomes "+".
	 */
	private void appendParame(StringBuilder sb, String name, String value, boolean isFirst) {
		if (isFirst) {
			sb.append("?");
		} else {
			sb.append("&");
		}
		String encodedValue = String.valueOf(value);
		try {
			encodedValue = URLEncoder.encode(encodedValue, "UTF-8");
		} catch (UnsupportedEncodingException e) {						
		}
		sb.append(name);
		sb.append("=");
		sb.append(encodedValue);
	}
	
	public CacheStrategy cacheStrategy(){
		return CacheStrategy.STANDERED;
	}

	public String generateRequestBody() {
		String baseUrl = getUrl();
		StringBuilder builder = new StringBuilder();
		builder.append(baseUrl);
		Class<? extends IRequest> clazz = getClass();
		List<Field> fieldList = FIELD_CACHE.get(clazz);
		if (fieldList == null) {
			fieldList = new ArrayList<Field>();
			// getDeclaredFields returns only the subclass's own fields, not inherited ones, in no
			// specified order, so parameter order is not fixed.
			Field[] fields = clazz.getDeclaredFields();
			for (Field field : fields) {
				int nodifier = field.getModifiers();
				if (!Modifier.isStatic(nodifier) && !field.isAnnotationPresent(Ignore.class)) {
					fieldList.add(field);
				}				
			}
			FIELD_CACHE.put(clazz, fieldList);
		}
		boolean isFirstParame;
		if (baseUrl != null && baseUrl.contains("?")) {
			isFirstParame = false;
		} else {
			isFirstParame = true;
		}
		for (Field field : fieldList) {
			String name = field.getName();
			Object value = null;
			field.setAccessible(true);
			try {
				value = field.get(this);
			} catch (IllegalAccessException e) {		
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			// Only a declared type of exactly Map is expanded. A null map throws inside the try,
			// gets printed, and adds nothing.
			if (field.getType() == Map.class) {
				try {
					@SuppressWarnings("unchecked")
					Map<String, String> tmp = (Map<String, String>) value;
					Set<String> keySet = tmp.keySet();
					for (String mapKey : keySet) {
						String mapValue = tmp.get(mapKey);
						if (isFirstParame) {
							appendParame(builder, mapKey, mapValue, isFirstParame);
							isFirstParame = false;
						} else {
							appendParame(builder, mapKey, mapValue, isFirstParame);
						}
					}
				} catch(Throwable t) {
					t.printStackTrace();
				}				
			} else {
				if (isFirstParame) {
					// A null field value is sent as the text "null".
					appendParame(builder, name, String.valueOf(value), isFirstParame);
					isFirstParame = false;
				} else {
					appendParame(builder, name, String.valueOf(value), isFirstParame);
				}
			}			
		}
		return builder.toString();
	}
}
