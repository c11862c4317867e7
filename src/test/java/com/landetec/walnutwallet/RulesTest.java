/*
 * Checks the app's input and parsing rules without a device: the ID card validator, the mobile,
 * password and character checks, the hospital search order and the Alipay result parser. Each test
 * calls the class directly on fixed input and compares the returned messages or values.
 */
package com.landetec.walnutwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.landetec.walnutwallet.bean.HospitalBean;
import com.landetec.walnutwallet.pay.util.AlipayResult;
import com.landetec.walnutwallet.popup.InputValidator;
import com.landetec.walnutwallet.popup.NameValidator;
import com.landetec.walnutwallet.search_engine.HospitalSearcher;
import com.landetec.walnutwallet.search_engine.SearchModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The rules that the form, login, search and payment rest on. */
public class RulesTest {

    @Test
    public void idCardNumbersAreCheckedForLengthBirthDateAndCheckDigit() {
        NameValidator validator = new NameValidator();
        // Both valid forms give no message: 18 digits ending in the check character X, and the
        // shorter 15-digit form.
        assertEquals("", validator.validate("11010519491231002X"));
        assertEquals("", validator.validate("110105491231002"));
        // The same number with another last character fails only the check digit.
        assertEquals("身份证号码校验位错误", validator.validate("110105194912310021"));
        // The birth date here is 30 February 1949, which does not exist.
        assertEquals("身份证号码出生日期无效", validator.validate("110105194902300025"));
        // Sixteen digits fit neither allowed length.
        assertEquals("身份证号码应为15位或18位", validator.validate("1101051949123100"));
    }

    @Test
    public void phoneAndPasswordRules() {
        assertTrue(InputValidator.isValidMobile("13812345678"));
        // Eleven digits starting 12 are refused, as are ten digits starting 13.
        assertFalse(InputValidator.isValidMobile("12812345678"));
        assertFalse(InputValidator.isValidMobile("1381234567"));
        assertTrue(InputValidator.isValidPassword("walnut#77"));
        // Nine characters with a symbol pass; five and seventeen characters fall outside the
        // allowed length.
        assertFalse(InputValidator.isValidPassword("abc12"));
        assertFalse(InputValidator.isValidPassword("abc12345678901234"));
        // Angle brackets count as illegal, while Chinese text with digits does not.
        assertTrue(InputValidator.containsIllegalChars("张三<script>"));
        assertFalse(InputValidator.containsIllegalChars("北京市朝阳区建国路88号"));
    }

    @Test
    public void searchFindsSubstringsOrderedByWhereTheyMatch() {
        List<SearchModel<HospitalBean.ListHospitalEntity>> hospitals = new ArrayList<>();
        for (String name : new String[]{"北京和睦口腔医院", "口腔专科医院", "上海眼科医院"}) {
            SearchModel<HospitalBean.ListHospitalEntity> model = new SearchModel<>();
            model.text = name;
            hospitals.add(model);
        }
        HospitalSearcher searcher = new HospitalSearcher();
        searcher.setHospitals(hospitals);
        List<SearchModel<HospitalBean.ListHospitalEntity>> found = searcher.search("口腔");
        // The third name lacks the query and is left out.
        assertEquals(2, found.size());
        // The name matching at index 0 comes before the one matching at index 4.
        assertEquals("口腔专科医院", found.get(0).text);
        assertEquals("北京和睦口腔医院", found.get(1).text);
    }

    @Test
    public void alipayResultReadsTheStatusOfTheProvidersAnswer() {
        AlipayResult result = new AlipayResult("resultStatus={6001};memo={用户取消};result={}");
        // The status is read from inside the braces after resultStatus, and empty braces after
        // result give an empty result.
        assertEquals("6001", result.getResultStatus());
        assertEquals("", result.getResult());
    }
}
