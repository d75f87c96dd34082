package com.fenroria.kangjian.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/**
 * IdCardValidator and IdCardInfo on 15- and 18-digit numbers.
 */
public class IdCardTest {

	private final IdCardValidator validator = new IdCardValidator();

	@Test
	public void validNumbersPass() {
		assertTrue(validator.isValid("11010519491231002X"));
		assertTrue(validator.isValid("11010519491231002x"));
		assertTrue(validator.isValid("440304199001010011"));
		// 15 digits: 19 is put before the year and the check code is added.
		assertTrue(validator.isValid("110105491231002"));
		assertEquals("11010519491231002X", validator.convertIdcarBy15bit("110105491231002"));
	}

	@Test
	public void invalidNumbersFail() {
		assertFalse(validator.isValid("110105194912310021")); // wrong check code
		assertFalse(validator.isValid("990105194912310023")); // no such province
		assertFalse(validator.isValid("110105194902300020")); // 30 February
		assertFalse(validator.isValid("1101051949123100")); // too short
		assertFalse(validator.isValid(null));
	}

	@Test
	public void infoGivesAgeAndSexCode() {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		IdCardInfo female = new IdCardInfo("11010519491231002X");
		assertEquals(year - 1949, female.getAge());
		assertEquals("female", female.getSexCode());
		assertEquals("北京", female.getProvince());
		IdCardInfo male = new IdCardInfo("110105491231001");
		assertEquals("male", male.getSexCode());
		assertEquals(12, male.getMonth());
		// An invalid number leaves the sex code unset.
		assertEquals(null, new IdCardInfo("110105194912310021").getSexCode());
	}
}
