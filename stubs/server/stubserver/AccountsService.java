package stubserver;

import org.w3c.dom.Element;

/**
 * Part of the stand-in SOAP server: AccountsService.asmx: supplier details, VAT rates, analysis codes. Reads the <AccountsService> section of data.xml:
 * <SupplierDetails login=".."> (supplierCode, defaultAnalysis, defaultCurrencyCode, currencies [Currency]),
 * <VatRate> records (code, name, percentage) and <AnalysisCode> records (Code, Name, VATCode, CurrencySymbol, IsDefault).
 */
public class AccountsService {

	static final String SECTION = "AccountsService";

	private final Store store;

	public AccountsService(StubServer server) {
		this.store = server.store();
		server.register("GetSupplierDetails", this::getSupplierDetails);
		server.register("GetVatRates", this::getVatRates);
		server.register("GetPurchaseAnalysisList", this::getPurchaseAnalysisList);
	}

	/** The signed-in user's supplier record with its currencies. */
	private Result getSupplierDetails(Request req) {
		Element supplier = store.find(SECTION, "SupplierDetails", "login", req.login());
		if (supplier == null) {
			return Result.failure("No supplier details for user " + req.login());
		}
		return Result.ok().addFields(supplier);
	}

	private Result getVatRates(Request req) {
		Result r = Result.ok();
		Result list = r.child("vatrates");
		for (Element rate : store.records(SECTION, "VatRate")) {
			list.addRecord(rate);
		}
		return r;
	}

	/** Analysis codes for the currency symbol sent (codes without a currency symbol fit every currency). */
	private Result getPurchaseAnalysisList(Request req) {
		String currency = req.str("Currency");
		Result r = Result.ok();
		Result list = r.child("AnalysisCodes");
		for (Element code : store.records(SECTION, "AnalysisCode")) {
			String symbol = Store.get(code, "CurrencySymbol");
			if (currency == null || currency.length() == 0 || symbol == null || symbol.length() == 0 || symbol.equals(currency)) {
				list.addRecord(code);
			}
		}
		return r;
	}
}
