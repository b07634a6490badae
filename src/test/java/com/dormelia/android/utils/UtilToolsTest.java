/*
 * JUnit 4 checks that pin the exact output of the UtilTools, IdCardUtil and RegexUtil helpers for
 * fixed inputs; each test calls static helpers or a fresh IdCardUtil, so the tests share no state
 * and can run in any order.
 */
package com.dormelia.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * The text and checking rules the screens rest on: amounts arrive in fen, masking, date ranges,
 * the empty check, the ID number check and the password codes.
 */
public class UtilToolsTest {

    @Test
    public void moneyTextFromFen() {
        // The input is in fen: 123456 fen gives ￥1,234.56, with thousands grouping and two
        // decimals.
        assertEquals("￥1,234.56", UtilTools.getRMBMoney("123456"));
        assertEquals("￥123.45", UtilTools.getRMBMoney("12345.0"));
        // The text "null" counts as no amount and gives ￥0.00.
        assertEquals("￥0.00", UtilTools.getRMBMoney("null"));
        assertEquals("10000.00", UtilTools.getShuziMoney("1000000"));
        // Unlike getRMBMoney, this one takes yuan, so 20000 stays 20,000.00.
        assertEquals("￥20,000.00", UtilTools.getRMBNormalMoney("20000"));
        assertEquals("壹仟贰佰叁拾肆元伍角陆分", UtilTools.digitUppercase("123456"));
        // With no jiao or fen left, 10000 fen (100 yuan) ends in 整.
        assertEquals("壹佰元整", UtilTools.digitUppercase("10000"));
    }

    @Test
    public void amountsAndInput() {
        assertEquals(123.45, UtilTools.divide(12345, 100.0), 0);
        // A delta of 0 demands exact equality, and plain double addition gives
        // 0.30000000000000004, so add must round.
        assertEquals(0.3, UtilTools.add(0.1, 0.2), 0);
        assertEquals(12, UtilTools.getIntFromStr("12.0"));
        assertTrue(UtilTools.CheckMoneyValid("0.01"));
        assertFalse(UtilTools.CheckMoneyValid("0"));
        // Valid means above zero with at most two decimals.
        assertFalse(UtilTools.CheckMoneyValid("1.234"));
        assertTrue(UtilTools.empty(null) && UtilTools.empty("") && UtilTools.empty("null"));
        assertFalse(UtilTools.empty("0"));
    }

    @Test
    public void masking() {
        assertEquals("138****1234", UtilTools.getPhoneXing("13812341234"));
        // An already masked number comes back unchanged.
        assertEquals("138****1234", UtilTools.getPhoneXing("138****1234"));
        assertEquals("1101**********4514", UtilTools.getIDCardXing("110101199003074514"));
        assertEquals("****0123", UtilTools.getHideCardNo("6222021234567890123"));
        assertEquals("0123", UtilTools.getCardNoFour("6222021234567890123"));
        assertEquals("6222 **** **** 0123", UtilTools.getShowBankIdCard("6222021234567890123"));
    }

    @Test
    public void dates() throws Exception {
        Date date = new SimpleDateFormat("yyyyMMdd").parse("20200331");
        // One month back from 31 March clamps to 29 February, since 2020 is a leap year.
        assertEquals("20200229", UtilTools.getMonthAgo(date, -1));
        assertEquals("201912", UtilTools.getMonthAgo2(date, -3));
        assertEquals("2020-03", UtilTools.getStringFromSting2("202003", "yyyyMM", "yyyy-MM"));
        assertEquals("null", UtilTools.getStringFromSting2("null", "yyyyMMdd", "yyyy-MM-dd"));
        assertTrue(UtilTools.isDateOneBigger("20200102", "20200101", "yyyyMMdd"));
        // The comparison is strict: equal dates are not bigger.
        assertFalse(UtilTools.isDateOneBigger("2020-01", "2020-01", "yyyy-MM"));
    }

    @Test
    public void idCardCheck() {
        assertEquals(0, new IdCardUtil("110101199003074514").isCorrect());
        assertEquals(1, new IdCardUtil("1101011990030745").isCorrect());
        IdCardUtil badDate = new IdCardUtil("110101199013074514");
        // Month 13 gives code 2.
        assertEquals(2, badDate.isCorrect());
        assertEquals("身份证号码中的出生日期无效", badDate.getErrMsg());
        // Only the check digit differs from the valid number, which gives code 3.
        assertEquals(3, new IdCardUtil("110101199003074515").isCorrect());
    }

    @Test
    public void passwordCodes() {
        assertEquals(0, RegexUtil.isLetterDigit("abc123"));
        assertEquals(1, RegexUtil.isLetterDigit("abcdef"));
        assertEquals(2, RegexUtil.isLetterDigit("123456"));
        assertEquals(3, RegexUtil.isLetterDigit("ab1"));
        // A string that is too short and one that contains a space share code 3.
        assertEquals(3, RegexUtil.isLetterDigit("abc 123"));
    }
}
