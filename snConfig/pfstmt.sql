-- Tables that the PF statement program reads and writes.
CREATE TABLE pfrep_employee (
	emp_no		INTEGER PRIMARY KEY,
	passwd		VARCHAR(20),
	ioc_code	INTEGER,
	region_code	INTEGER,
	emp_name	VARCHAR(60)
);

CREATE TABLE pfrep_slip (
	emp_no		INTEGER,
	pf_year		INTEGER,
	pf_statement	BLOB,
	rate_int	DECIMAL(5,2),
	pfob DECIMAL(12,2), pfobint DECIMAL(12,2), pfcur DECIMAL(12,2), pfcurint DECIMAL(12,2),
	pftrin DECIMAL(12,2), pftrinint DECIMAL(12,2), pwpf DECIMAL(12,2), pwpfint DECIMAL(12,2),
	vpfob DECIMAL(12,2), vpfobint DECIMAL(12,2), vpfcur DECIMAL(12,2), vpfcurint DECIMAL(12,2),
	vpftrin DECIMAL(12,2), vpftrinint DECIMAL(12,2), pwvpf DECIMAL(12,2), pwvpfint DECIMAL(12,2),
	cpfob DECIMAL(12,2), cpfobint DECIMAL(12,2), cpfcur DECIMAL(12,2), cpfcurint DECIMAL(12,2),
	cpftrin DECIMAL(12,2), cpftrinint DECIMAL(12,2), pwcpf DECIMAL(12,2), pwcpfint DECIMAL(12,2),
	tlob DECIMAL(12,2), tladv DECIMAL(12,2), tlint DECIMAL(12,2), tlrepay DECIMAL(12,2),
	pfhistmrg DECIMAL(12,2), vpfhistmrg DECIMAL(12,2), pfhisthsg DECIMAL(12,2),
	vpfhisthsg DECIMAL(12,2), cpfhisthsg DECIMAL(12,2), emp_hsg DECIMAL(12,2), emp_mrg DECIMAL(12,2),
	epscur DECIMAL(12,2), tds DECIMAL(12,2), tds_on_pf DECIMAL(12,2), tds_on_cpf DECIMAL(12,2),
	tds_on_vpf DECIMAL(12,2),
	PRIMARY KEY (emp_no, pf_year)
);

CREATE TABLE pfrep_nominees (
	emp_no		INTEGER,
	nominee_name	VARCHAR(60),
	sel_inactive	INTEGER
);

-- contr_yyyymm: year and month of the contribution, e.g. 202304
CREATE TABLE pfrep_currcontr (
	emp_no		INTEGER,
	contr_yyyymm	INTEGER,
	mth_pfcontr	DECIMAL(12,2),
	mth_cpfcontr	DECIMAL(12,2),
	mth_vpfcontr	DECIMAL(12,2)
);
