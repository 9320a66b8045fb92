/*
 * Converts between unsigned integers and fixed-length byte arrays with the least significant byte
 * first. ToPrimitive and GetBytes do the work, and the public methods fix the length.
 */
package net.dalsalix.util;

public class BitConverter{

	private static long ToPrimitive(byte[] value, int byteCount){
		// The array length must match exactly. For example, ToUInt16 rejects a 3-byte array.
		if(value.length != byteCount){
			throw new IllegalArgumentException();
		}
		
		long result = 0;
		
		// Reads from the last byte down, so value[0] ends up least significant. Example: {0x34,
		// 0x12} gives 0x1234.
		for(int i = byteCount - 1; i >= 0; i--){
			result <<= 8;
			result |= (value[i] & 0xff);
		}
		
		return result;
	}
	
	public static long ToUInt48(byte[] value){
		return ToPrimitive(value, 6);
	}
	
	public static long ToUInt32(byte[] value){
		return ToPrimitive(value, 4);
	}
	
	public static int ToUInt24(byte[] value){
		return (int)ToPrimitive(value, 3);
	}
	
	public static int ToUInt16(byte[] value){
		return (int)ToPrimitive(value, 2);
	}
	
	private static byte[] GetBytes(long value, int byteCount){
		byte[] result = new byte[byteCount];
		
		for(int i = 0; i < byteCount; i++){
			result[i] = (byte)((value) & 0xff);		
			value >>>= 8;
		}
		
		// Anything left over did not fit. Examples: GetUInt16Bytes(0x10000) throws, and so does
		// any negative value, because its sign bits remain after the unsigned shifts.
		if(value != 0){
			throw new RuntimeException();
		}
		
		return result;
	}
	
	public static byte[] GetUInt48Bytes(long value){
		return GetBytes(value, 6);
	}
	
	public static byte[] GetUInt32Bytes(long value){
		return GetBytes(value, 4);
	}
	
	public static byte[] GetUInt24Bytes(long value){
		return GetBytes(value, 3);
	}
	
	public static byte[] GetUInt16Bytes(int value){
		return GetBytes(value, 2);
	}
	
	/**
	 * Swaps the array in place, which switches it between least-significant-first and
	 * most-significant-first order.
	 */
	public static void reverse(byte[] array){
		int alen = array.length;
		for(int i = 0; i < alen / 2; i++){
			byte temp = array[i];
			array[i] = array[alen - i - 1];
			array[alen - i - 1] = temp;
		}
	}
}
