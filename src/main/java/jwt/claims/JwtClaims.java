/*
 * Holds a JWT's claims as a name-to-value map and renders them as JSON. The constructor copies
 * entries into an insertion-ordered map. getStringListClaim reads a list claim back as strings,
 * and toString relies on it to write the audience as one string or an array before passing
 * everything to JsonUtils. equals and hashCode depend only on the map contents.
 */
package jwt.claims;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import mb.JsonUtils;

/**
 * Represents the set of claims of a JWT.
 */
public final class JwtClaims implements Serializable {

	/**
	 * The registered claim names.
	 */
	public static final Set<String> registeredClaimNames;
	
	static {
		HashSet<String> reserved = new HashSet<String>();
		reserved.add("iss");
		reserved.add("sub");
		reserved.add("aud");
		reserved.add("exp");
		reserved.add("nbf");
		reserved.add("iat");
		reserved.add("jti");

		registeredClaimNames = Collections.unmodifiableSet(reserved);
	}
	
	
	/**
	 * Mutable claim storage.
	 */
	public final Map<String, Object> claims = new LinkedHashMap<String, Object>();
	
	
	public JwtClaims(final Map<String, Object> claims, JwtClaimsOptions opts) {
		// putAll copies the entries, not the values, so a mutable list value stays shared with the
		// caller's map.
		this.claims.putAll(claims);
	}


	public List<String> getStringListClaim(final String claimName)
			throws ParseException {
		
		String[] valueArray = null;
		
		// An absent or null claim gives null; a value that is not a List throws ParseException
		// from the cast below.
		if (claims.get(claimName) == null) {
			// Do nothing
		} else {
			List castedMap;

			try {
				castedMap = (List) claims.get(claimName);

			} catch (ClassCastException e) {

				throw new ParseException("The " + claimName + " claim is not a list / JSON array", 0);
			}

			valueArray = new String[castedMap.size()];

			for (int i=0; i < valueArray.length; i++) {

				try {
					// A null element passes this cast, so the result may contain nulls.
					valueArray[i] = (String)castedMap.get(i);

				} catch (ClassCastException e) {

					throw new ParseException("The " + claimName + " claim is not a list / JSON array of strings", 0);
				}
			}
		}

		if (valueArray == null) {
			return null;
		}
		
		return Collections.unmodifiableList(Arrays.asList(valueArray));
	}
		

	@Override
	public boolean equals(Object o) {
		
		if (this == o) return true;
		
		if (!(o instanceof JwtClaims)) return false;
		
		JwtClaims other = (JwtClaims)o;
		
		// Map equality ignores entry order, so the same claims added in another order compare
		// equal.
		return Objects.equals(claims, other.claims);
	}


	@Override
	public int hashCode() {
		
		return Objects.hash(claims);
	}

	/**
	 * Returns the JSON object String representation of the claims.
	 *
	 * @return The JSON object String representation.
	 */
	@Override
	public String toString() {

		// This is a HashMap, so the claims' insertion order is not kept here.
		Map<String, Object> values = new HashMap<>();

		for (Map.Entry<String, Object> entry: claims.entrySet()) {

			if (entry.getValue() instanceof Date) {
				// convert to seconds
				Date dateValue = (Date)entry.getValue();
				// Integer division drops the milliseconds: a Date at 1500 ms becomes 1.
				values.put(entry.getKey(), dateValue.getTime() / 1000);
				continue;
			}

			if ("aud".equals(entry.getKey())) {

				Object audInClaims = claims.get("aud");
				List<String> audList = null;

				if (audInClaims instanceof String) {
					// single aud
					audList = Collections.singletonList((String)audInClaims);
				} else {
					// could be an array of one or multiple strings
					try {
						audList = getStringListClaim("aud");
					} catch (ParseException e) {
						// An aud that is not a list of strings is treated as empty and so left
						// out.
						audList = Collections.emptyList();
					}
				}

				if (audList == null || audList.isEmpty()) {
					continue; // skip
				}

				// A single audience, whether from a string or a one-element list, is written as a
				// plain string.
				if (audList.size() == 1) {
					values.put("aud", audList.get(0)); // put single
				} else {
					List<String> jsonArray = new ArrayList<>();
					jsonArray.addAll(audList);
					values.put("aud", jsonArray); // put a list of two or more
				}

				continue;
			}

			if (entry.getValue() != null) {
				values.put(entry.getKey(), entry.getValue());
			}
		}

		return JsonUtils.toJsonString(values);
	}
}
