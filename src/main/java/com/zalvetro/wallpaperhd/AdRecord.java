/*
 * Parses one comma-separated ad record into daily caps, counters, a network name and a unit id,
 * stripping all spaces from each field and lower-casing the network. A record with fewer than
 * eight fields, or any non-numeric field among the first six, leaves every number zero and both
 * strings empty.
 */
package com.zalvetro.wallpaperhd;

public class AdRecord {
	long maxShowsPerDay;
	long maxClicksPerDay;
	long countdown;
	long firstCount;
	long skip;
	long limit;
	String network;
	String unitId;


	public AdRecord(String record) {

		// split drops trailing empty strings, so "1,2,3,4,5,6,net," yields seven elements and is
		// rejected; fields past the eighth are ignored.
		String[] elements = record.split(",");

		if (elements.length > 7)
		{
           // Fields 0-5 must all be numbers; otherwise the record is rejected.
           if (isNumeric(elements[0].replace(" ", "")) && isNumeric(elements[1].replace(" ", "")) && isNumeric(elements[2].replace(" ", "")) && isNumeric(elements[3].replace(" ", "")) && isNumeric(elements[4].replace(" ", "")) && isNumeric(elements[5].replace(" ", "")))
		   {
			   // Parsing cannot throw here, because isNumeric already accepted the same stripped
			   // text.
			   maxShowsPerDay = Long.parseLong(elements[0].replace(" ", ""));
			   maxClicksPerDay = Long.parseLong(elements[1].replace(" ", ""));
			   countdown = Long.parseLong(elements[2].replace(" ", ""));
			   firstCount = Long.parseLong(elements[3].replace(" ", ""));
			   skip = Long.parseLong(elements[4].replace(" ", ""));
			   // skip is at least 1 on this path, but stays 0 when the record is rejected.
			   if (skip < 1) {
				   skip = 1;
			   }
			   limit = Long.parseLong(elements[5].replace(" ", ""));
			   network = elements[6].replace(" ", "").toLowerCase();
			   unitId = elements[7].replace(" ", "");
		   } else {
			   maxShowsPerDay = 0;
			   maxClicksPerDay = 0;
			   countdown = 0;
			   firstCount = 0;
			   skip = 0;
			   limit = 0;
			   network = "";
			   unitId = "";
		   }
		} else {
			maxShowsPerDay = 0;
			maxClicksPerDay = 0;
			countdown = 0;
			firstCount = 0;
			skip = 0;
			limit = 0;
			network = "";
			unitId = "";
		}
	}


	/**
	 * Returns true exactly when Long.parseLong succeeds, so "-7" and "+7" pass, while "", "1.5"
	 * and values outside long's range return false.
	 */
	public boolean isNumeric(String str)
	{
		try
		{
			Long.parseLong(str);
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
		return true;
	}



}
